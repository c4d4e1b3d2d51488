package pelvinor.android428google;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int dialog_transparent=0x7f040000;
    }
    public static final class drawable {
        public static final int additioncontentschunk=0x7f020000;
        public static final int alpha_movie_blend_basefsh=0x7f020001;
        public static final int alpha_movie_blend_basevsh=0x7f020002;
        public static final int alphapicturechunk=0x7f020003;
        public static final int ati_gib=0x7f020004;
        public static final int auto_voice_mat_gib=0x7f020005;
        public static final int bonus_thumbnail_gib=0x7f020006;
        public static final int btmdroid_gib=0x7f020007;
        public static final int cell_back_black_gib=0x7f020008;
        public static final int cell_back_gray_gib=0x7f020009;
        public static final int chun_logo=0x7f02000a;
        public static final int chunsoft=0x7f02000b;
        public static final int chunsoft_2=0x7f02000c;
        public static final int credit_all_logo_mat=0x7f02000d;
        public static final int criware_mb1024x768sbf=0x7f02000e;
        public static final int criware_mb960x640sbf=0x7f02000f;
        public static final int cs_achi_a_01_gib=0x7f020010;
        public static final int cs_achi_a_end_gib=0x7f020011;
        public static final int cs_achi_b_01_gib=0x7f020012;
        public static final int cs_achi_b_end_gib=0x7f020013;
        public static final int cs_canan_01__gib=0x7f020014;
        public static final int cs_canan_01_gib=0x7f020015;
        public static final int cs_canan_end_gib=0x7f020016;
        public static final int cs_canan_nouse_gib=0x7f020017;
        public static final int cs_jack_01_gib=0x7f020018;
        public static final int cs_jack_end_gib=0x7f020019;
        public static final int cs_kanou_01_gib=0x7f02001a;
        public static final int cs_kanou_end_gib=0x7f02001b;
        public static final int cs_maria_a_01_gib=0x7f02001c;
        public static final int cs_maria_a_end_gib=0x7f02001d;
        public static final int cs_maria_b_01_gib=0x7f02001e;
        public static final int cs_maria_b_end_gib=0x7f02001f;
        public static final int cs_minori_a_01_gib=0x7f020020;
        public static final int cs_minori_a_end_gib=0x7f020021;
        public static final int cs_minori_b_01_gib=0x7f020022;
        public static final int cs_minori_b_end_gib=0x7f020023;
        public static final int cs_oosawa_01_gib=0x7f020024;
        public static final int cs_oosawa_end_gib=0x7f020025;
        public static final int cs_suzune_01_gib=0x7f020026;
        public static final int cs_suzune_end_gib=0x7f020027;
        public static final int cs_tama_01_gib=0x7f020028;
        public static final int cs_tama_end_gib=0x7f020029;
        public static final int cs_tateno_01_gib=0x7f02002a;
        public static final int cs_tateno_end_gib=0x7f02002b;
        public static final int default_shaderfsh=0x7f02002c;
        public static final int default_shadervsh=0x7f02002d;
        public static final int dllist=0x7f02002e;
        public static final int effect_blur_basefsh=0x7f02002f;
        public static final int effect_blur_basevsh=0x7f020030;
        public static final int effect_cloth_basefsh=0x7f020031;
        public static final int effect_cloth_basevsh=0x7f020032;
        public static final int effect_color_tone_basefsh=0x7f020033;
        public static final int effect_color_tone_basevsh=0x7f020034;
        public static final int effect_fast_font_shadow_basefsh=0x7f020035;
        public static final int effect_fast_font_shadow_basevsh=0x7f020036;
        public static final int effect_font_shadow_basefsh=0x7f020037;
        public static final int effect_font_shadow_basevsh=0x7f020038;
        public static final int effect_mime_basefsh=0x7f020039;
        public static final int effect_mime_basevsh=0x7f02003a;
        public static final int effect_mosaic_basefsh=0x7f02003b;
        public static final int effect_mosaic_basevsh=0x7f02003c;
        public static final int effect_noise_basefsh=0x7f02003d;
        public static final int effect_noise_basevsh=0x7f02003e;
        public static final int effect_pinkcloud_basefsh=0x7f02003f;
        public static final int effect_pinkcloud_basevsh=0x7f020040;
        public static final int effect_raster_basefsh=0x7f020041;
        public static final int effect_raster_basevsh=0x7f020042;
        public static final int effect_scratch_noise_basefsh=0x7f020043;
        public static final int effect_scratch_noise_basevsh=0x7f020044;
        public static final int effect_whirlpool_basefsh=0x7f020045;
        public static final int effect_whirlpool_basevsh=0x7f020046;
        public static final int ekokiti_gib=0x7f020047;
        public static final int endlistgrp=0x7f020048;
        public static final int flowmiddlethumbnail=0x7f020049;
        public static final int hinto_mat_gib=0x7f02004a;
        public static final int ic_launcher=0x7f02004b;
        public static final int inbou=0x7f02004c;
        public static final int jack_gib=0x7f02004d;
        public static final int kanan_gib=0x7f02004e;
        public static final int kanou_gib=0x7f02004f;
        public static final int keepout_zap_ui_gib=0x7f020050;
        public static final int maria01_gib=0x7f020051;
        public static final int maria02_gib=0x7f020052;
        public static final int menu_mat_gib=0x7f020053;
        public static final int minorikawa01_gib=0x7f020054;
        public static final int minorikawa02_gib=0x7f020055;
        public static final int new_gib=0x7f020056;
        public static final int nns_tc_gib=0x7f020057;
        public static final int nns_title_gib=0x7f020058;
        public static final int oosawa_gib=0x7f020059;
        public static final int openingchunk=0x7f02005a;
        public static final int quiz_mat_gib=0x7f02005b;
        public static final int quizchunk=0x7f02005c;
        public static final int rainbow=0x7f02005d;
        public static final int rainbow9=0x7f02005e;
        public static final int residentchunk=0x7f02005f;
        public static final int root=0x7f020060;
        public static final int scriptdatafilechunk=0x7f020061;
        public static final int se_system_base_01=0x7f020062;
        public static final int se_system_base_02=0x7f020063;
        public static final int se_system_base_03=0x7f020064;
        public static final int se_system_base_04=0x7f020065;
        public static final int se_system_base_05=0x7f020066;
        public static final int select_mat_gib=0x7f020067;
        public static final int siori_mat_gib=0x7f020068;
        public static final int staffrollchunk=0x7f020069;
        public static final int suzune_gib=0x7f02006a;
        public static final int systemchunk=0x7f02006b;
        public static final int tama_gib=0x7f02006c;
        public static final int tateno_gib=0x7f02006d;
        public static final int tc_keepout_gib=0x7f02006e;
        public static final int text_alpha_transition_basefsh=0x7f02006f;
        public static final int text_alpha_transition_basevsh=0x7f020070;
        public static final int text_sharpness_basefsh=0x7f020071;
        public static final int text_sharpness_basevsh=0x7f020072;
        public static final int tip_mat_gib=0x7f020073;
        public static final int tipmask=0x7f020074;
        public static final int tm_mat_gib=0x7f020075;
        public static final int wipe_alpha_transition_basefsh=0x7f020076;
        public static final int wipe_alpha_transition_basevsh=0x7f020077;
        public static final int wipe_gradation_basefsh=0x7f020078;
        public static final int wipe_gradation_basevsh=0x7f020079;
        public static final int wipe_wind_basefsh=0x7f02007a;
        public static final int wipe_wind_basevsh=0x7f02007b;
        public static final int zap_mat_gib=0x7f02007c;
    }
    public static final class id {
        public static final int AdMob=0x7f080003;
        public static final int CRILayout=0x7f080002;
        public static final int MainLay=0x7f080001;
        public static final int lootView=0x7f080000;
        public static final int menu_settings=0x7f080004;
    }
    public static final class layout {
        public static final int activity_proj428=0x7f030000;
        public static final int custom_progress_dialog=0x7f030001;
    }
    public static final class menu {
        public static final int activity_proj428=0x7f070000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
        public static final int title_activity_proj428=0x7f050003;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
        public static final int Theme_CustomProgressDialog=0x7f060001;
    }
}
