package com.mivorio.dev648448.app709240;

/**
 * The app's styleable attribute arrays.
 */
final class ViewAttributes {

    private ViewAttributes() {
    }

    static final class Styleable {
        /**
         * 0 fit flags (1 width, 2 height), 1 the ancestor's id, 2 width ratio, 3 height ratio.
         */
        static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;

        private Styleable() {
        }
    }
}
