package com.pelrinix;

public final class R {
    public static final class styleable {
        
        public static final int[] BidirectionalSeekBar = {
            0x7f01014f, 0x7f010150, 0x7f010151, 0x7f010152,
            0x7f010153, 0x7f010154, 0x7f010155, 0x7f010156,
            0x7f010157, 0x7f010158, 0x7f010159, 0x7f01015a,
            0x7f01015b, 0x7f01015c, 0x7f01015d
        };

        /**
         * <p>This symbol is the offset where the {@link com.pelrinix.R.attr#ball_left_drawable}
         * attribute's value can be found in the {@link #BidirectionalSeekBar} array.
         *
         *
         * @attr name com.pelrinix:ball_left_drawable
        */
        public static final int BidirectionalSeekBar_ball_left_drawable = 13;
        
        /**
         * <p>This symbol is the offset where the {@link com.pelrinix.R.attr#ball_left_solid_color}
         * attribute's value can be found in the {@link #BidirectionalSeekBar} array.
         *
         *
         * @attr name com.pelrinix:ball_left_solid_color
        */
        public static final int BidirectionalSeekBar_ball_left_solid_color = 3;
        
        /**
         * <p>This symbol is the offset where the {@link com.pelrinix.R.attr#ball_left_stroke_color}
         * attribute's value can be found in the {@link #BidirectionalSeekBar} array.
         *
         *
         * @attr name com.pelrinix:ball_left_stroke_color
        */
        public static final int BidirectionalSeekBar_ball_left_stroke_color = 5;
        
        /**
         * <p>This symbol is the offset where the {@link com.pelrinix.R.attr#ball_radius_size}
         * attribute's value can be found in the {@link #BidirectionalSeekBar} array.
         *
         *
         * @attr name com.pelrinix:ball_radius_size
        */
        public static final int BidirectionalSeekBar_ball_radius_size = 7;
        
        /**
         * <p>This symbol is the offset where the {@link com.pelrinix.R.attr#ball_right_drawable}
         * attribute's value can be found in the {@link #BidirectionalSeekBar} array.
         *
         *
         * @attr name com.pelrinix:ball_right_drawable
        */
        public static final int BidirectionalSeekBar_ball_right_drawable = 14;
        
        /**
         * <p>This symbol is the offset where the {@link com.pelrinix.R.attr#ball_right_solid_color}
         * attribute's value can be found in the {@link #BidirectionalSeekBar} array.
         *
         *
         * @attr name com.pelrinix:ball_right_solid_color
        */
        public static final int BidirectionalSeekBar_ball_right_solid_color = 4;
        
        /**
         * <p>This symbol is the offset where the {@link com.pelrinix.R.attr#ball_right_stroke_color}
         * attribute's value can be found in the {@link #BidirectionalSeekBar} array.
         *
         *
         * @attr name com.pelrinix:ball_right_stroke_color
        */
        public static final int BidirectionalSeekBar_ball_right_stroke_color = 6;
        
        /**
         * <p>This symbol is the offset where the {@link com.pelrinix.R.attr#ball_stroke_size}
         * attribute's value can be found in the {@link #BidirectionalSeekBar} array.
         *
         *
         * @attr name com.pelrinix:ball_stroke_size
        */
        public static final int BidirectionalSeekBar_ball_stroke_size = 8;
        
        /**
         * <p>This symbol is the offset where the {@link com.pelrinix.R.attr#pb_height}
         * attribute's value can be found in the {@link #BidirectionalSeekBar} array.
         *
         *
         * @attr name com.pelrinix:pb_height
        */
        public static final int BidirectionalSeekBar_pb_height = 2;
        
        /**
         * <p>This symbol is the offset where the {@link com.pelrinix.R.attr#pb_within_color}
         * attribute's value can be found in the {@link #BidirectionalSeekBar} array.
         *
         *
         * @attr name com.pelrinix:pb_within_color
        */
        public static final int BidirectionalSeekBar_pb_within_color = 0;
        
        /**
         * <p>This symbol is the offset where the {@link com.pelrinix.R.attr#pb_without_color}
         * attribute's value can be found in the {@link #BidirectionalSeekBar} array.
         *
         *
         * @attr name com.pelrinix:pb_without_color
        */
        public static final int BidirectionalSeekBar_pb_without_color = 1;
        
        /**
         * <p>This symbol is the offset where the {@link com.pelrinix.R.attr#text_left_num}
         * attribute's value can be found in the {@link #BidirectionalSeekBar} array.
         *
         *
         * @attr name com.pelrinix:text_left_num
        */
        public static final int BidirectionalSeekBar_text_left_num = 9;
        
        /**
         * <p>This symbol is the offset where the {@link com.pelrinix.R.attr#text_min_unit}
         * attribute's value can be found in the {@link #BidirectionalSeekBar} array.
         *
         *
         * @attr name com.pelrinix:text_min_unit
        */
        public static final int BidirectionalSeekBar_text_min_unit = 11;
        
        /**
         * <p>This symbol is the offset where the {@link com.pelrinix.R.attr#text_right_num}
         * attribute's value can be found in the {@link #BidirectionalSeekBar} array.
         *
         *
         * @attr name com.pelrinix:text_right_num
        */
        public static final int BidirectionalSeekBar_text_right_num = 10;
        
        /**
         * <p>This symbol is the offset where the {@link com.pelrinix.R.attr#text_units}
         * attribute's value can be found in the {@link #BidirectionalSeekBar} array.
         *
         *
         * @attr name com.pelrinix:text_units
        */
        public static final int BidirectionalSeekBar_text_units = 12;
    };
    public static final class attr {
        
        /**
         * @attr name com.pelrinix:pb_within_color
         */
        public static final int pb_within_color=0x7f01014f;
        
        /**
         * @attr name com.pelrinix:pb_without_color
         */
        public static final int pb_without_color=0x7f010150;
        
        /**
         * @attr name com.pelrinix:pb_height
         */
        public static final int pb_height=0x7f010151;
        
        /**
         * @attr name com.pelrinix:ball_left_solid_color
         */
        public static final int ball_left_solid_color=0x7f010152;
        
        /**
         * @attr name com.pelrinix:ball_right_solid_color
         */
        public static final int ball_right_solid_color=0x7f010153;
        
        /**
         * @attr name com.pelrinix:ball_left_stroke_color
         */
        public static final int ball_left_stroke_color=0x7f010154;
        
        /**
         * @attr name com.pelrinix:ball_right_stroke_color
         */
        public static final int ball_right_stroke_color=0x7f010155;
        
        /**
         * @attr name com.pelrinix:ball_radius_size
         */
        public static final int ball_radius_size=0x7f010156;
        
        /**
         * @attr name com.pelrinix:ball_stroke_size
         */
        public static final int ball_stroke_size=0x7f010157;
        
        /**
         * @attr name com.pelrinix:text_left_num
         */
        public static final int text_left_num=0x7f010158;
        
        /**
         * @attr name com.pelrinix:text_right_num
         */
        public static final int text_right_num=0x7f010159;
        
        /**
         * @attr name com.pelrinix:text_units
         */
        public static final int text_units=0x7f01015b;
        
        /**
         * @attr name com.pelrinix:text_min_unit
         */
        public static final int text_min_unit=0x7f01015a;
        
        /**
         * @attr name com.pelrinix:ball_left_drawable
         */
        public static final int ball_left_drawable=0x7f01015c;
        
        /**
         * @attr name com.pelrinix:ball_right_drawable
         */
        public static final int ball_right_drawable=0x7f01015d;
    };
}
