package es.garreto.termometro;

public final class R {
    private R() {}

    public static final class color {
        public static int accent          = 0x7f050019;
        public static int primary         = 0x7f0502f5;
        public static int primary_dark    = 0x7f0502f6;
        public static int background_dark = 0x7f05001e;
        public static int surface_dark    = 0x7f050305;
        public static int text_white      = 0x7f05030c;

        private color() {}
    }

    public static final class drawable {
        public static int bg_btn_floating = 0x7f070079;

        private drawable() {}
    }

    public static final class id {
        public static int webView           = 0x7f0801d3;
        public static int progressBar       = 0x7f08014b;
        public static int btnSettings       = 0x7f080062;
        public static int btnSave           = 0x7f080061;
        public static int btnCancel         = 0x7f08005e;
        public static int etServerUrl       = 0x7f0800a8;
        public static int bannerFirstLaunch = 0x7f080051;
        public static int tvBannerTitle     = 0x7f0801c4;
        public static int tvBannerDesc      = 0x7f0801c3;
        public static int btnQuickFillLocal = 0x7f08005f;
        public static int btnQuickFillPath  = 0x7f080060;
        public static int tvSettingsSubtitle= 0x7f0801c5;

        private id() {}
    }

    public static final class layout {
        public static int activity_main     = 0x7f0b001c;
        public static int activity_settings = 0x7f0b001d;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0d0000;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name          = 0x7f0f001c;
        public static int hint_server_url   = 0x7f0f003a;
        public static int btn_save          = 0x7f0f0024;
        public static int lbl_server_url    = 0x7f0f003d;
        public static int settings_title    = 0x7f0f00ab;

        private string() {}
    }

    public static final class style {
        public static int Theme_TermometroGarreto = 0x7f100274;

        private style() {}
    }
}
