package kids.abc.game;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int background_1=2131034112;
        public static final int background_10=2131034121;
        public static final int background_11=2131034122;
        public static final int background_12=2131034123;
        public static final int background_13=2131034124;
        public static final int background_14=2131034125;
        public static final int background_15=2131034126;
        public static final int background_16=2131034127;
        public static final int background_17=2131034128;
        public static final int background_18=2131034129;
        public static final int background_19=2131034130;
        public static final int background_2=2131034113;
        public static final int background_20=2131034131;
        public static final int background_3=2131034114;
        public static final int background_4=2131034115;
        public static final int background_5=2131034116;
        public static final int background_6=2131034117;
        public static final int background_7=2131034118;
        public static final int background_8=2131034119;
        public static final int background_9=2131034120;
        public static final int layout_main=2131034134;
        public static final int main_background=2131034132;
        public static final int text_classic=2131034136;
        public static final int text_double=2131034137;
        public static final int text_green=2131034138;
        public static final int text_kids=2131034135;
        public static final int text_main=2131034133;
        public static final int text_orange=2131034139;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=2131099648;
        public static final int activity_vertical_margin=2131099649;
    }
    public static final class drawable {
        public static final int backgound_progess=2130837504;
        public static final int background_button=2130837505;
        public static final int gif=2130837506;
        public static final int ic_get_pro=2130837507;
        public static final int ic_launcher=2130837508;
        public static final int ic_rating=2130837509;
        public static final int logo=2130837510;
        public static final int mute=2130837511;
        public static final int sound=2130837512;
    }
    public static final class id {
        public static final int action_settings=2131361829;
        public static final int adlayout=2131361828;
        public static final int buttonBacktoMenu=2131361817;
        public static final int buttonClassicMode=2131361826;
        public static final int buttonDualMode=2131361827;
        public static final int buttonKidsMode=2131361825;
        public static final int buttonLeft=2131361808;
        public static final int buttonLeftPlayer1=2131361800;
        public static final int buttonLeftPlayer2=2131361794;
        public static final int buttonReplay=2131361816;
        public static final int buttonRight=2131361809;
        public static final int buttonRightPlayer1=2131361801;
        public static final int buttonRightPlayer2=2131361793;
        public static final int buttonShare=2131361818;
        public static final int gameScreen=2131361802;
        public static final int gameScreenDual=2131361792;
        public static final int imageViewMediaGame=2131361804;
        public static final int imageViewMediaMenu=2131361822;
        public static final int img_moreapp=2131361821;
        public static final int img_rateapp=2131361820;
        public static final int labelBest=2131361814;
        public static final int labelResult=2131361811;
        public static final int labelScore=2131361812;
        public static final int menu_shareimage_Intent=2131361830;
        public static final int menu_sharetext_Intent=2131361831;
        public static final int panelAdv=2131361819;
        public static final int panelGame=2131361805;
        public static final int panelResult=2131361810;
        public static final int progressBarCountdown=2131361807;
        public static final int progressBarCountdownDual=2131361797;
        public static final int socre_count=2131361803;
        public static final int textViewBanner=2131361806;
        public static final int textViewBannerPlayer1=2131361799;
        public static final int textViewBannerPlayer2=2131361795;
        public static final int textViewBest=2131361815;
        public static final int textViewRecordPlayer1=2131361798;
        public static final int textViewRecordPlayer2=2131361796;
        public static final int textViewScore=2131361813;
        public static final int textViewSummary=2131361824;
        public static final int textViewTitle=2131361823;
    }
    public static final class layout {
        public static final int activity_dual_game=2130903040;
        public static final int activity_game=2130903041;
        public static final int activity_menu=2130903042;
        public static final int activity_splash=2130903043;
    }
    public static final class menu {
        public static final int main=2131296256;
        public static final int score_contextmenu=2131296257;
    }
    public static final class raw {
        public static final int dream_english_lets_count=2130968576;
        public static final int sfx_end=2130968577;
        public static final int sfx_new=2130968578;
        public static final int sfx_point=2130968579;
    }
    public static final class string {
        public static final int action_settings=2131165185;
        public static final int app_name=2131165184;
        public static final int best=2131165192;
        public static final int classic=2131165199;
        public static final int classicmodetime=2131165206;
        public static final int exit_msg=2131165203;
        public static final int exit_no=2131165205;
        public static final int exit_yes=2131165204;
        public static final int game_over=2131165190;
        public static final int hello_world=2131165186;
        public static final int ifyouenjoy=2131165208;
        public static final int kids=2131165198;
        public static final int main_find=2131165197;
        public static final int main_text=2131165196;
        public static final int menu_image=2131165201;
        public static final int menu_share=2131165195;
        public static final int menu_text=2131165194;
        public static final int menu_text_share=2131165202;
        public static final int number1=2131165187;
        public static final int number2=2131165188;
        public static final int numbervs=2131165189;
        public static final int placmentID=2131165212;
        public static final int plsrate=2131165209;
        public static final int rate=2131165210;
        public static final int remind=2131165211;
        public static final int replay=2131165193;
        public static final int score=2131165191;
        public static final int twoplayer=2131165200;
        public static final int twoplayertime=2131165207;
    }
    public static final class style {
        public static final int AppBaseTheme=2131230720;
        public static final int AppTheme=2131230721;
    }
}
