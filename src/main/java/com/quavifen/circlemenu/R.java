package com.quavifen.circlemenu;

/**
 * A class referencing all resources, used in the CircleLayout library.
 */
public final class R {

    private R() {
        // Prevent instantiation.
    }

    public static final class attr {
        public static final int firstChildPosition = 0x7f03008b;
        public static final int isRotating = 0x7f0300a5;
        public static final int name = 0x7f0300f4;
        public static final int radius = 0x7f03011a;
        public static final int speed = 0x7f03013f;

        private attr() {
            // Prevent instantiation.
        }
    }

    public static final class id {
        public static final int East = 0x7f090002;
        public static final int North = 0x7f090005;
        public static final int South = 0x7f090008;
        public static final int West = 0x7f090009;

        private id() {
            // Prevent instantiation.
        }
    }

    public static final class string {
        public static final int app_name = 0x7f0e0027;

        private string() {
            // Prevent instantiation.
        }
    }

    public static final class styleable {
        public static final int[] CircleImageView = new int[] { 0x7f0300f4 };
        public static final int CircleImageView_name = 0;
        public static final int[] CircleLayout = new int[] { 0x7f03008b, 0x7f0300a5, 0x7f03011a, 0x7f03013f };
        public static final int CircleLayout_firstChildPosition = 0;
        public static final int CircleLayout_isRotating = 1;
        public static final int CircleLayout_radius = 2;
        public static final int CircleLayout_speed = 3;

        private styleable() {
            // Prevent instantiation.
        }
    }
}
