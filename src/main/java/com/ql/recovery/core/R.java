package com.ql.recovery.core;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2131099694;
        public static final int color_blue = 2131099711;
        public static final int color_content = 2131099713;
        public static final int color_f7fbfe = 2131099723;
        public static final int purple_200 = 2131100455;
        public static final int purple_500 = 2131100456;
        public static final int purple_700 = 2131100457;
        public static final int teal_200 = 2131100470;
        public static final int teal_700 = 2131100471;
        public static final int white = 2131100475;

        private color() {
        }
    }

    public static final class drawable {
        public static final int close_black = 2131230901;
        public static final int ic_launcher_background = 2131231058;
        public static final int ic_launcher_foreground = 2131231059;
        public static final int jia = 2131231111;
        public static final int mine_bg = 2131231161;
        public static final int pp_zs = 2131231303;
        public static final int shape_corner_blue = 2131231341;
        public static final int shape_corner_light_grey = 2131231358;
        public static final int shape_corner_pink = 2131231364;
        public static final int shape_corner_top_white = 2131231373;
        public static final int shape_corner_white = 2131231374;
        public static final int shape_corner_yellow = 2131231380;
        public static final int shape_corner_yellow_10 = 2131231381;
        public static final int shape_rectangle_yellow_solid_fefcde = 2131231406;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_task = 2131361929;
        public static final int iv_add_coin = 2131362179;
        public static final int iv_close = 2131362194;
        public static final int iv_coin = 2131362196;
        public static final int iv_gift = 2131362203;
        public static final int ll_coin = 2131362277;
        public static final int rc_gift = 2131362477;
        public static final int tv_coin = 2131362658;
        public static final int tv_content = 2131362659;
        public static final int tv_get_more = 2131362672;

        private id() {
        }
    }

    public static final class layout {
        public static final int dialog_gift = 2131558507;
        public static final int dialog_notice = 2131558513;
        public static final int item_gift = 2131558552;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755012;
        public static final int ic_launcher_round = 2131755013;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int match_free = 2131951895;
        public static final int match_send = 2131951896;
        public static final int notice_btn_content = 2131952000;
        public static final int notice_title = 2131952001;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2132017196;
        public static final int FullScreenAppTheme = 2132017508;
        public static final int Theme_YAY = 2132017918;
        public static final int app_dialog = 2132018404;
        public static final int app_dialog2 = 2132018405;

        private style() {
        }
    }
}
