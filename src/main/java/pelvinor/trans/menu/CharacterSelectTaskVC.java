/*
 * Runs a character-selection screen. build() lays out five character image views, their name
 * plates, a large name box, a touch area and three buttons. setCharacterDisp() fills these from
 * CharacterSelectTask and rotates the ring so the current character sits in slot 0, the
 * front-center slot. charaPosTbl maps each display slot to a character view; a swipe in
 * testTouchForView registers charaMoveAnim and pages left or right, which queues moves in setAnime
 * and setAnimeName that charaMoveAnim steps over ANIMATION_FREAM frames, after which moveView
 * restacks the views, records the new center in selectCharaNo and selectCharaFadeAnim brightens
 * it. setAnimeFlag is shared by all of these as an input lock, and a scenario switch runs
 * charaFadeAnim, which darkens a black overlay, reloads the display while fully black and fades
 * back.
 */
package pelvinor.trans.menu;

import baseSystem.PParaboLib;
import baseSystem.iphone.UIButton;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UILabel;
import baseSystem.iphone.UIView;
import baseSystem.touch.PTouch;
import baseSystem.util.PUtil;

import gameSystem.Cmn.nnsButton;
import gameSystem.Cmn.vcUnivBase;

import imageMat.matCharacterSelect;
import imageMat.matEnd;

import java.util.ArrayList;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.etc.Core;
import pelvinor.trans.etc.EAGLView;
import pelvinor.trans.script.ScriptData;

public class CharacterSelectTaskVC extends vcUnivBase{
	private static final String LOG_TAG = CharacterSelectTaskVC.class.getSimpleName();
	
	public EAGLView vwEAGL;
	
	/**
	 * Used at half size: build() and the snap steps in charaMoveAnim and charaMoveNoAnim place the
	 * plates at chara_name_pos_y*2*viewScale, which is 62 at viewScale 1.
	 */
	static int chara_name_pos_y			 = 31;  // キャラ名の表示Y座標
	static int chara_name_alphabet_pos_y = 43; // キャラ名のアルファベットの表示Y座標
	
	public UIView bgView;
	public UIImageView bgName;
	public UIImageView bgCurrentName;
	public UILabel lblMessage;
	
	/**
	 * The position of a view in charaImageArray, not its on-screen slot, is what charaPosTbl
	 * stores and what GetCharacterIndex is asked about.
	 */
	public UIImageView chara0, chara1, chara2, chara3, chara4;
	
	public UIImageView name0, name1, name2, name3, name4;
	
	public UIImageView nameAlpha0, nameAlpha1, nameAlpha2, nameAlpha3, nameAlpha4;
	
	public UIImageView bgTime;
	public UILabel currentTime;
	
	public nnsButton btnCancel;
	public nnsButton btnTimeChart;
	public UIButton btnLeft;
	public UIButton btnRight;
	public nnsButton btnScenarioChange;
	
	public UIView wakuNameView;
	public UIView wakuCurrentName;
	/**
	 * currentName covers the upper two thirds of the name box and currentName2 the lower third;
	 * both get their images from AnimCharaSelect.
	 */
	public UIImageView currentName, currentName2;
	public UIImageView selectChara;
	public UIView touchView;
	
	/**
	 * charaImageArray, charaNamePlateArray and charaNamePlateAlphabetArray share one index: entry
	 * i of each belongs to character view i.
	 */
	public ArrayList<UIImageView> charaImageArray;
	/**
	 * Holds 26 base names: entries 0-12 are loaded for a character outside the center and entries
	 * 13-25, reached as character index + 13, for the character in slot 0.
	 */
	public ArrayList<String> charaImageNameArray;
	public ArrayList<UIImageView> charaNamePlateArray;
	public ArrayList<UIImageView> charaNamePlateAlphabetArray;
	
	public UIImageView keepOutTape1, keepOutTape2; // 立ち入り禁止テープ
	
	public boolean touchAnieFlg = false;
	
	/**
	 * Set by moveView and cleared only by the blocked two-character case in moveTwoChara;
	 * charaMoveAnim plays the fix sound at the end of a move only while it is true.
	 */
	public boolean fixSeFlg = false;	// キャラ左右移動後の固定時音用
	
	/**
	 * Tag by which AnimScenarioChange and charaFadeAnim find the black overlay again, so repeated
	 * scenario switches reuse one overlay view.
	 */
	public static final int CHARACTER_SELECT_TASKVC_FADE_TAG = 0x1111;
	
	/**
	 * Steps selectCharaFadeAnim takes to raise the centered character from alpha 0.3 to 1.0;
	 * selectCharaFadeAnimCount counts registrations of that task so AnimCharaIntoCenter can remove
	 * it before adding it again.
	 */
	public static final int CHARACTER_SELECT_ANIM_FADE_TIME = 15;
	public int selectCharaFadeAnimCount = 0;
	
	/**
	 * View index that selectCharaFadeAnim brightens and swaps to its center image; set by
	 * AnimCharaIntoCenter.
	 */
	int selectAnimChara;
	int charaSelectAnimCount = 0;
	public boolean enableSound;	//キャラ選択まわりの音の有効化/無効化（初回時は無効）
	public boolean enableMoveAnim;	//キャラ選択まわりのアニメの有効化/無効化
	/**
	 * Set by the constructor so the first AnimScenarioChange reloads the display at once with no
	 * black fade; cleared after that first use.
	 */
	public boolean oneFadeFlg = false;				// 初回は暗転せずに切り替える用 flg
	public static boolean charaSelectFlg = false;
	
	/**
	 * While true, AnimScenarioChange ignores further requests; the END step of charaFadeAnim
	 * clears it.
	 */
	public boolean charaChangeFlg = false;	// 角色变更选择动作中 flg（true：变更选择动作中）
	/**
	 * Static, so all instances share it: the constructor clears it and setCharacterDisp sets it
	 * once a full display has been built.
	 */
	public static boolean loaded = false;	
	
	/**
	 * View index of the character in slot 0, copied from charaPosTbl[0] by moveView; static so
	 * getCenterChara can read it without an instance.
	 */
	static public int selectCharaNo;
	
	/**
	 * Steps per slot move: each step of charaMoveAnim adds 1/22 of the start-to-end difference in
	 * position, scale and alpha, and the step where the counter reaches 22 snaps to the exact
	 * target.
	 */
	public static final int ANIMATION_FREAM = 22;
	/**
	 * One frame counter for every queued move, so all views of a page turn finish on the same
	 * step; reset to 0 when the move ends or charaMoveNoAnim flushes it.
	 */
	public int charaMoveAnimFream = 0;
	/**
	 * Registrations of the charaMoveAnim task; the blocked two-character path removes the task
	 * only when this is above zero.
	 */
	int charaMoveAnimCount = 0;
	/**
	 * Input lock: set by debugButtonActionRight/Left, the swipe handler and AnimScenarioChange;
	 * cleared by selectCharaFadeAnim, charaMoveNoAnim, the END step of charaFadeAnim and the
	 * blocked two-character path when sound is on. charaMoveAnim advances only while it is true.
	 */
	public boolean setAnimeFlag = false;
	
	/**
	 * One queued move of a character view or its name plates from slot start to slot end; flg
	 * marks the entry busy, and Init frees it by resetting the slots and chara to -1 and flg to
	 * false.
	 */
	public class ANIMEATION_STATE
	{
		public int start;
		public int end;
		public int chara;
		public boolean flg;
		public float alpha;
		public float scale;
		
		public ANIMEATION_STATE()
		{
			// Entries start free, so moveAnim and moveNameAnim can claim them straight away.
			Init();
		}
		
		public void Init()
		{
			start = -1;
			end = -1;
			chara = -1;
			flg = false;
			alpha = 1.0f;
			scale = 1.0f;
		}
	};
	
	/**
	 * Queue of image moves: moveAnim claims the first free entry among indices 0-4 and
	 * charaMoveAnim or charaMoveNoAnim frees it when the move completes; a page turn with five
	 * characters fills all five.
	 */
	ANIMEATION_STATE[] setAnime =
	{
	  new ANIMEATION_STATE(), new ANIMEATION_STATE(), new ANIMEATION_STATE(),
	  new ANIMEATION_STATE(), new ANIMEATION_STATE(), new ANIMEATION_STATE()
	};
	/**
	 * Queue of name-plate moves, filled by moveNameAnim and drained the same way as setAnime.
	 */
	public ANIMEATION_STATE[] setAnimeName = 
	{
	  new ANIMEATION_STATE(), new ANIMEATION_STATE(), new ANIMEATION_STATE(),
	  new ANIMEATION_STATE(), new ANIMEATION_STATE(), new ANIMEATION_STATE()
	};
	
	/**
	 * Registrations of the charaFadeAnim task; it is only written to the log.
	 */
	int count=0;
	
	/**
	 * build() creates every view before vwEAGL is fetched, and oneFadeFlg is set last so the first
	 * AnimScenarioChange takes the direct path.
	 */
	public CharacterSelectTaskVC() {
		super();
		loaded = false;
		build();
		vwEAGL = Core.instance().getEAGLView();
		oneFadeFlg = true;
	}
	
	@Override
	public void build(){

		// The controller view starts transparent and bgView starts hidden; InitFadein and
		// InitFadeout change the former, setHiddenView the latter.
		view.setAlpha(0.0f);
		
		// BG
		bgView = new UIView();
		// bgView copies the controller's size but is moved to the origin, since all children below
		// are placed in its coordinates.
		bgView.setFrame(view.frame);
		bgView.frame[0] = 0;
		bgView.frame[1] = 0;
		bgView.setAlpha(0.0f);
		bgView.hidden = true;
		view.addSubview(bgView);
		
		// BG Image
		UIImageView bgImage = new UIImageView();
		bgImage.setFrame(0, 0, 960*viewScale, 640*viewScale);
		bgImage.setImage("nns_tc.jpg");
		bgImage.setAlpha(0.3f);
		bgView.addSubview(bgImage);
		
		float hosei = 6.0f;
		lblMessage = new UILabel();
		// hosei moves the prompt down by 6 pixels at viewScale 1.
		lblMessage.setFrame(40*viewScale, 0 + 0 + hosei*viewScale, 566*viewScale, 60*viewScale);
		lblMessage.setText("请选择主人公");
		lblMessage.setTextAlignment(1);
		lblMessage.getFont().setColor(255, 255, 255);
		lblMessage.getFont().size = (int)(32 * viewScale);
		bgView.addSubview(lblMessage);
		
		//画像
		bgTime = new UIImageView();
		bgTime.setFrame(716*viewScale, 12*viewScale, 232*viewScale, 32*viewScale);

		// 時間設定ラベル
		currentTime = new UILabel();
		currentTime.setFrame(0, -1, 232*viewScale, 32*viewScale);
		currentTime.setText("10:00~11:00");
		currentTime.setTextAlignment(0);
		currentTime.getFont().size = (int)(24*viewScale);
		currentTime.getFont().setColor(255, 255, 255);
		
		bgView.addSubview(bgTime);
		bgTime.addSubview(currentTime);
		
		
		chara0 = new UIImageView();
		// setFrame receives the slot point, then frame[0] and frame[1] are moved back by half the
		// width and height so that point becomes the image center: at viewScale 1, slot 0 (480,
		// 360) gives a top-left of (371, 208).
		chara0.setFrame(s_pos_table[0].x, s_pos_table[0].y, 218*viewScale, 304*viewScale);
		chara0.frame[0]= s_pos_table[0].x - chara0.frame[2]/2;
		chara0.frame[1]= s_pos_table[0].y - chara0.frame[3]/2;
		// The scale comes from the slot: 1.25 for slot 0, 0.85 for the sides and 0.5 for the back
		// row.
		chara0.scale[0]= s_pos_table[0].scale;
		chara0.scale[1]= s_pos_table[0].scale;
		// Starts invisible; setCharacterDisp sets 0.3 and the later moves settle each view at its
		// slot alpha.
		chara0.setAlpha(0.0f);
		
		chara1 = new UIImageView();
		chara1.setFrame(s_pos_table[1].x, s_pos_table[1].y, 218*viewScale, 304*viewScale);
		chara1.frame[0]= s_pos_table[1].x - chara1.frame[2]/2;
		chara1.frame[1]= s_pos_table[1].y - chara1.frame[3]/2;
		chara1.scale[0]= s_pos_table[1].scale;
		chara1.scale[1]= s_pos_table[1].scale;
		chara1.setAlpha(0.0f);
		
		chara2 = new UIImageView();
		chara2.setFrame(s_pos_table[2].x, s_pos_table[2].y, 218*viewScale, 304*viewScale);
		chara2.frame[0]= s_pos_table[2].x - chara2.frame[2]/2;
		chara2.frame[1]= s_pos_table[2].y - chara2.frame[3]/2;
		chara2.scale[0]= s_pos_table[2].scale;
		chara2.scale[1]= s_pos_table[2].scale;
		chara2.setAlpha(0.0f);
		
		chara3 = new UIImageView();
		chara3.setFrame(s_pos_table[3].x, s_pos_table[3].y, 218*viewScale, 304*viewScale);
		chara3.frame[0]= s_pos_table[3].x - chara3.frame[2]/2;
		chara3.frame[1]= s_pos_table[3].y - chara3.frame[3]/2;
		chara3.scale[0]= s_pos_table[3].scale;
		chara3.scale[1]= s_pos_table[3].scale;
		chara3.setAlpha(0.0f);
		
		chara4 = new UIImageView();
		chara4.setFrame(s_pos_table[4].x, s_pos_table[4].y, 218*viewScale, 304*viewScale);
		chara4.frame[0]= s_pos_table[4].x - chara4.frame[2]/2;
		chara4.frame[1]= s_pos_table[4].y - chara4.frame[3]/2;
		chara4.scale[0]= s_pos_table[4].scale;
		chara4.scale[1]= s_pos_table[4].scale;
		chara4.setAlpha(0.0f);
		
		bgView.addSubview(chara0);
		bgView.addSubview(chara1);
		bgView.addSubview(chara2);
		bgView.addSubview(chara3);
		bgView.addSubview(chara4);
		
		bgName = new UIImageView();
		bgName.setFrame(0, chara_name_pos_y*2*viewScale, 960*viewScale, 26*viewScale);
		bgView.addSubview(bgName);
		
		matEnd endMat = new matEnd();
		endMat.init();
		
		name0 = new UIImageView();
		name0.setFrame(s_pos_table[0].x, chara_name_pos_y*2*viewScale, 132*viewScale, 24*viewScale);
		// The plate of view 0 starts a quarter screen width left of the origin, off screen,
		// because the character in slot 0 is named in the large name box; the park position later
		// used for slot 0, a quarter width times 0 minus an eighth, also lies left of the screen.
		name0.frame[0]=-(view.frame[2]/4);
		
		name1 = new UIImageView();
		name1.setFrame(s_pos_table[1].x, chara_name_pos_y*2*viewScale, 132*viewScale, 24*viewScale);
		// Plates of the other views are centered on their slot x; the moves later recentre them on
		// quarter-width columns.
		name1.frame[0]=s_pos_table[1].x-name1.frame[2]/2;

		name2 = new UIImageView();
		name2.setFrame(s_pos_table[2].x, chara_name_pos_y*2*viewScale, 132*viewScale, 24*viewScale);
		name2.frame[0]=s_pos_table[2].x-name2.frame[2]/2;
		
		name3 = new UIImageView();
		name3.setFrame(s_pos_table[3].x, chara_name_pos_y*2*viewScale, 132*viewScale, 24*viewScale);
		name3.frame[0]=s_pos_table[3].x-name3.frame[2]/2;
		
		name4 = new UIImageView();
		name4.setFrame(s_pos_table[4].x, chara_name_pos_y*2*viewScale, 132*viewScale, 24*viewScale);
		name4.frame[0]=s_pos_table[4].x-name4.frame[2]/2;
		
		bgView.addSubview(name0);
		bgView.addSubview(name1);
		bgView.addSubview(name2);
		bgView.addSubview(name3);
		bgView.addSubview(name4);
		
		nameAlpha0 = new UIImageView();
		nameAlpha0.setFrame(s_pos_table[0].x, chara_name_alphabet_pos_y*2*viewScale, 146*viewScale, 24*viewScale);
		// The alphabet plate of view 0 is parked off screen for the same reason as name0.
		nameAlpha0.frame[0]=-(view.frame[2]/4);
		
		nameAlpha1 = new UIImageView();
		nameAlpha1.setFrame(s_pos_table[1].x, chara_name_alphabet_pos_y*2*viewScale, 146*viewScale, 24*viewScale);
		nameAlpha1.frame[0]=s_pos_table[1].x-nameAlpha1.frame[2]/2;
		
		nameAlpha2 = new UIImageView();
		nameAlpha2.setFrame(s_pos_table[2].x, chara_name_alphabet_pos_y*2*viewScale, 146*viewScale, 24*viewScale);
		nameAlpha2.frame[0]=s_pos_table[2].x-nameAlpha2.frame[2]/2;
		
		nameAlpha3 = new UIImageView();
		nameAlpha3.setFrame(s_pos_table[3].x, chara_name_alphabet_pos_y*2*viewScale, 146*viewScale, 24*viewScale);
		nameAlpha3.frame[0]=s_pos_table[3].x-nameAlpha3.frame[2]/2;

		nameAlpha4 = new UIImageView();
		nameAlpha4.setFrame(s_pos_table[4].x, chara_name_alphabet_pos_y*2*viewScale, 146*viewScale, 24*viewScale);
		nameAlpha4.frame[0]=s_pos_table[4].x-nameAlpha4.frame[2]/2;
		
		bgView.addSubview(nameAlpha0);
		bgView.addSubview(nameAlpha1);
		bgView.addSubview(nameAlpha2);
		bgView.addSubview(nameAlpha3);
		bgView.addSubview(nameAlpha4);
		
		touchView = new UIView();
		// Covers the full width and all but the bottom 50*viewScale of the screen.
		touchView.setFrame(0, 0, view.frame[2], view.frame[3]- 50*viewScale);
		touchView.setAlpha(0.0f);
		// testTouchForView is attached by method name, so renaming that method breaks touch input;
		// moveView brings this view to the front after every restack so it keeps receiving
		// touches.
		touchView.userInteractionEnabled = true;
		touchView.exclusiveTouch = true;
		touchView.addTarget(this, "testTouchForView", 20);
		
		bgView.addSubview(touchView);
		
		btnCancel = new nnsButton();
		btnCancel.setFrame(650*viewScale, 568*viewScale, 300*viewScale, 62*viewScale);
		btnCancel.setTitle("返回",  0);
		btnCancel.setTitle("返回",  1);
		btnCancel.setTitle("返回",  2);
		btnCancel.getFont().size = (int)(30*viewScale);
		btnCancel.getFont().setColor(50, 79, 133);
		// Button handlers are registered by method name, so these strings must match
		// CharaBtnCancel, CharaBtnScenarioChange and CharaBtnTimeChart exactly.
		btnCancel.regDidSelectFunc(this, "CharaBtnCancel");
		bgView.addSubview(btnCancel);
		
		btnScenarioChange = new nnsButton();
		btnScenarioChange.setFrame(330*viewScale, 568*viewScale, 300*viewScale, 62*viewScale);
		btnScenarioChange.setTitle("附加剧本",  0);
		btnScenarioChange.setTitle("附加剧本",  1);
		btnScenarioChange.setTitle("附加剧本",  2);
		btnScenarioChange.getFont().size = 30;
		btnScenarioChange.getFont().setColor(50, 79, 133);
		btnScenarioChange.regDidSelectFunc(this, "CharaBtnScenarioChange");
		bgView.addSubview(btnScenarioChange);
		
		btnTimeChart = new nnsButton();
		btnTimeChart.setFrame(10*viewScale, 568*viewScale, 300*viewScale, 62*viewScale);
		btnTimeChart.setTitle("时间表",  0);
		btnTimeChart.setTitle("时间表",  1);
		btnTimeChart.setTitle("时间表",  2);
		btnTimeChart.getFont().size = 30;
		btnTimeChart.getFont().setColor(50, 79, 133);
		btnTimeChart.regDidSelectFunc(this, "CharaBtnTimeChart");
		bgView.addSubview(btnTimeChart);
	
		//とりあえずボタンに
		btnRight = new UIButton();
		btnRight.setFrame(956, 100, 4, 440);
		btnRight.setTitle("左",  0);
		btnRight.setTitle("左",  1);
		btnRight.setTitle("左",  2);
		btnRight.getTitleFont(0).size = 30;
		btnRight.getFont().setColor(50, 79, 133);
		btnLeft = new UIButton();
		btnLeft.setFrame(0, 100, 4, 440);
		btnLeft.setTitle("右",  0);
		btnLeft.setTitle("右",  1);
		btnLeft.setTitle("右",  2);
		btnLeft.getFont().size = 30;
		btnLeft.getFont().setColor(50, 79, 133);
		
		wakuNameView = new UIView();
		// The orange frame is wakuSize pixels larger than the name box and shifted by wakuSize/2
		// in integer division: at viewScale 1, 8 gives a 4-pixel border on every side; above 1, 9
		// gives 4 on the left and top and 5 on the right and bottom.
		int wakuSize = 8;
		if( viewScale>1.0f ){
			wakuSize++;
		}else if( viewScale<1.0f ){
			wakuSize--;
		}
		wakuNameView.setFrame(558*viewScale-(wakuSize/2), 428*viewScale-(wakuSize/2), 224*viewScale+wakuSize, 66*viewScale+wakuSize);
		wakuNameView.setBgColor(207, 128, 0);
		bgView.addSubview(wakuNameView);
		
		
		float hb = 66*viewScale;
		wakuCurrentName = new UIView();
		wakuCurrentName.setFrame(558*viewScale, 428*viewScale, 224*viewScale, hb);
		// Transparent; its alpha is faded together with the rest of the name box.
		wakuCurrentName.setClearColor();
		bgView.addSubview(wakuCurrentName);

		bgCurrentName = new UIImageView();
		bgCurrentName.setFrame(558*viewScale, 428*viewScale, 224*viewScale, hb);
		bgView.addSubview(bgCurrentName);
		
		// h0 is two thirds of the box height and h1 the rest, 44 and 22 at viewScale 1, so
		// currentName2 sits directly under currentName.
		float h0 = hb * 2 / 3;
		float h1 = hb - h0;
		currentName = new UIImageView();
		currentName.setFrame(558*viewScale, 428*viewScale, 224*viewScale, h0);
		bgView.addSubview(currentName);
		currentName2 = new UIImageView();
		currentName2.setFrame(558*viewScale, 428*viewScale+h0, 224*viewScale, h1);
		bgView.addSubview(currentName2);

		// Both tapes cover the whole name box and stay at alpha 0; charaMoveAnim and
		// charaMoveNoAnim raise them only when GetCharacterEnable for selectCharaNo is false, and
		// AnimCharaSelect zeroes them on each change of center.
		keepOutTape1 = new UIImageView();
		keepOutTape1.setFrame(558*viewScale, 428*viewScale, 224*viewScale, hb);
		keepOutTape1.setAlpha(0);
		bgView.addSubview(keepOutTape1);
		keepOutTape2 = new UIImageView();
		keepOutTape2.setFrame(558*viewScale, 428*viewScale, 224*viewScale, hb);
		keepOutTape2.setAlpha(0);
		bgView.addSubview(keepOutTape2);
		
		
		// Must run after every character and name view exists, because the lists store those
		// references.
		setupArray();
		
		PUtil.PLog_d("CharacterSelectTask", "build");
	}
	
	/**
	 * Builds the lookup lists used by paging and display; the order of views in each list defines
	 * the view index used throughout.
	 */
	public void setupArray(){
		// キャラ画像位置リストを格納
		{
			charaImageArray = new ArrayList<UIImageView>();
			charaImageArray.add(chara0);
			charaImageArray.add(chara1);
			charaImageArray.add(chara2);
			charaImageArray.add(chara3);
			charaImageArray.add(chara4);
		}
		// 状態毎のキャラ画像リストを格納
		{
			// The two groups list the same 13 characters in the same order, so index n and n + 13
			// are two images of one character.
			charaImageNameArray = new ArrayList<String>();
			// 未プレイ時立ち絵
			charaImageNameArray.add( "cs_kanou_01" );
			charaImageNameArray.add( "cs_achi_a_01" );
			charaImageNameArray.add( "cs_achi_b_01" );
			charaImageNameArray.add( "cs_oosawa_01" );
			charaImageNameArray.add( "cs_tama_01" );
			charaImageNameArray.add( "cs_maria_a_01" );
			charaImageNameArray.add( "cs_maria_b_01" );
			charaImageNameArray.add( "cs_minori_a_01" );
			charaImageNameArray.add( "cs_minori_b_01" );
			charaImageNameArray.add( "cs_jack_01" );
			charaImageNameArray.add( "cs_tateno_01" );
			charaImageNameArray.add( "cs_suzune_01" );
			charaImageNameArray.add( "cs_canan_01" );
			// プレイ済立ち絵
			charaImageNameArray.add( "cs_kanou_end" );
			charaImageNameArray.add( "cs_achi_a_end" );
			charaImageNameArray.add( "cs_achi_b_end" );
			charaImageNameArray.add( "cs_oosawa_end" );
			charaImageNameArray.add( "cs_tama_end" );
			charaImageNameArray.add( "cs_maria_a_end" );
			charaImageNameArray.add( "cs_maria_b_end" );
			charaImageNameArray.add( "cs_minori_a_end" );
			charaImageNameArray.add( "cs_minori_b_end" );
			charaImageNameArray.add( "cs_jack_end" );
			charaImageNameArray.add( "cs_tateno_end" );
			charaImageNameArray.add( "cs_suzune_end" );
			charaImageNameArray.add( "cs_canan_end" );
		}
		// 名前を格納
		{
			charaNamePlateArray = new ArrayList<UIImageView>();
			charaNamePlateArray.add(name0);
			charaNamePlateArray.add(name1);
			charaNamePlateArray.add(name2);
			charaNamePlateArray.add(name3);
			charaNamePlateArray.add(name4);
		}
		// アルファベット名を格納
		{
			charaNamePlateAlphabetArray = new ArrayList<UIImageView>();
			charaNamePlateAlphabetArray.add(nameAlpha0);
			charaNamePlateAlphabetArray.add(nameAlpha1);
			charaNamePlateAlphabetArray.add(nameAlpha2);
			charaNamePlateAlphabetArray.add(nameAlpha3);
			charaNamePlateAlphabetArray.add(nameAlpha4);
		}
		
	}
	
	public void setHiddenView(boolean hiddenFlg){
		bgView.hidden = hiddenFlg;
	}

	@Override
	public void InitFadein(int nFrame){
		float alpha = nFrame/60.0f;
		view.setAlpha(0.0f);
		AppDelegate_Share.setFade(nFrame, 1);
	}
	
	@Override
	public void InitFadeout(int nFrame){
		float alpha = nFrame/60.0f;
		view.setAlpha(1.0f);
		AppDelegate_Share.setFade(nFrame, 2);
	}
	
	// キャラクター画像のアニメーション
	public void AnimCharaSelect(){
		
		matCharacterSelect matFlow = new matCharacterSelect();
		int num = CharacterSelectTask.GetLpInstance().GetCharacterIndex(selectCharaNo);
		bgCurrentName.image = matFlow.imgNamePartBIG(GetMatNum(num),0);
		currentName.image = matFlow.imgNamePartBIG2(GetMatNum(num),0);
		currentName2.image = matFlow.imgNamePartBIG2(GetMatNum(num), 1);
		// The test reads character view 0, as setCharacterDisp does for bonus mode; then all four
		// amb components of the upper name image are set to 0, otherwise to 1.
		if( CharacterSelectTask.GetLpInstance().GetCharacterIndex(0)==12 ) {
			// 12番キャラの場合の表示色の調整
			currentName.image.amb[0] = 0f;
			currentName.image.amb[1] = 0f;
			currentName.image.amb[2] = 0f;
			currentName.image.amb[3] = 0f;
		} else {
			currentName.image.amb[0] = 1f;
			currentName.image.amb[1] = 1f;
			currentName.image.amb[2] = 1f;
			currentName.image.amb[3] = 1f;
		}
		
		wakuCurrentName.setAlpha(0);
		bgCurrentName.setAlpha(0);
		
		wakuNameView.setAlpha(0);
		currentName.setAlpha(0);
		currentName2.setAlpha(0);
		keepOutTape1.setAlpha(0);
		keepOutTape2.setAlpha(0);
		
		// matFlow is released only after its images have been assigned to the views.
		matFlow.release();
		
		
	}
	
	// 副劇本変更アニメーション時の動作
	public void AnimScenarioChange(){
		// First use after construction: switches and reloads directly, with no overlay.
		if( oneFadeFlg ){
			// 黒画面を表示することなく、選択肢と立ち絵を変更する
			CharacterSelectTask.GetLpInstance().OperationBonusScenario();
			setCharacterDisp();				// 設定を再度読み込む	
			oneFadeFlg = false;
		}else {
			PUtil.PLog_d("CharacterSelectTask", "AnimScenarioChange");
			// A second request while a fade is running is dropped, so only one charaFadeAnim task
			// runs at a time.
			if (!charaChangeFlg) {
				// 画面転換
				UIView blackView = (UIView)view.viewWithTag(CHARACTER_SELECT_TASKVC_FADE_TAG);
				// The overlay is looked up by tag and reused if found; otherwise a new view is
				// made and tagged.
				if (blackView == null) blackView = new UIView();
	
				blackView.setFrame(0, 0, view.frame[2], view.frame[3]);
				blackView.setBgColor(0, 0, 0);
				blackView.setAlpha(0);
				blackView.tag = CHARACTER_SELECT_TASKVC_FADE_TAG;
				blackView.hidden = false;
				charaChangeFlg = true;
				// Locks buttons and touches until the END step of charaFadeAnim.
				setAnimeFlag = true;
				
				// The overlay is added to bgView above characters, names and buttons;
				// charaFadeAnim raises it again on every step because moveView restacks bgView's
				// children while the display is reloaded.
				bgView.addSubview(blackView);
				// Registered by method name on the controller view; charaFadeAnim removes itself
				// in its END step.
				view.setTask( this, "charaFadeAnim" );
				count++;
				PUtil.PLog_d("", "退色的任务:"+count);
				
				bgView.bringSubviewToFront(blackView);
				PUtil.PLog_d("CharacterSelectTaskVC", "AnimScenarioChange : 画面迁移开始");
			}
		}
	}
	
    //------------------------------------------------------------
    /**
     * <JA>
     *  キャラ変更時のフェードアニメーション
     * </JA>
     * <EN>
     * Fade animation at character change
     * </EN>
     */
    //------------------------------------------------------------
	public int fadeAnimTurn = 0;
	public int fadeAnimCount = 0;
	public static int CHARACTER_SELECT_TASKVC_FADE_INIT = 0;
	public static int CHARACTER_SELECT_TASKVC_FADE_IN = 1;
	public static int CHARACTER_SELECT_TASKVC_FADE_OUT = 2;
	public static int CHARACTER_SELECT_TASKVC_FADE_END = 3;
	public int CHARACTER_SELECT_TASKVC_FADE_TIEM = 30;
	/**
	 * Four-state fade: INIT takes one step, IN 30 steps raising alpha to 1, OUT 30 steps lowering
	 * it to 0, then END removes the task. The bonus-scenario switch and setCharacterDisp run on
	 * the step where the screen becomes fully black.
	 */
	public void charaFadeAnim() {
        // The local view shadows the field: inside this method view is the black overlay and
        // this.view is the controller view that owns the task.
        UIView view = (UIView)this.view.viewWithTag(CHARACTER_SELECT_TASKVC_FADE_TAG);
        float setAlpha = view.alpha;

        if (fadeAnimTurn == CHARACTER_SELECT_TASKVC_FADE_INIT) {
        	// INIT only sets alpha 0 and moves to IN; the shared tail then applies it and raises
        	// the counter to 1.
        	PUtil.PLog_d("", "charaFadeAnim : CHARACTER_SELECT_TASKVC_FADE_INIT" );
            setAlpha = 0;
            fadeAnimCount = 0;
            fadeAnimTurn = CHARACTER_SELECT_TASKVC_FADE_IN;
        }else if (fadeAnimTurn == CHARACTER_SELECT_TASKVC_FADE_IN) {
        	// IN sets alpha to count/30, so count 15 gives 0.5; at count 30 the overlay is fully
        	// black, the switch and reload happen behind it and the state moves to OUT.
        	PUtil.PLog_d("", "charaFadeAnim : CHARACTER_SELECT_TASKVC_FADE_IN" );
            // 暗転中はアルファ値を徐々に上げて暗くしていく。
            setAlpha = (float)fadeAnimCount / (float)CHARACTER_SELECT_TASKVC_FADE_TIEM;
		
            // 暗転完了したら黒画面完了でFadeoutへ
            if (fadeAnimCount == CHARACTER_SELECT_TASKVC_FADE_TIEM){
                setAlpha = 1;
                fadeAnimTurn = CHARACTER_SELECT_TASKVC_FADE_OUT;
                // Reset to 0 here, and the shared tail raises it to 1, so the first OUT step
                // already shows alpha 1 - 1/30.
                fadeAnimCount = 0;
            	// 暗転が終わったのでここで次の設定をセットする
    			CharacterSelectTask.GetLpInstance().OperationBonusScenario();
    			setCharacterDisp();				// 設定を再度読み込む
            }
        }else if (fadeAnimTurn == CHARACTER_SELECT_TASKVC_FADE_OUT) {
        	// OUT sets alpha to 1 - count/30, reaching 0 at count 30; END then runs on the
        	// following step.
        	PUtil.PLog_d("", "charaFadeAnim : CHARACTER_SELECT_TASKVC_FADE_OUT" );
            //黒画面からだんだん照す
            setAlpha = 1-(float)fadeAnimCount / (float)CHARACTER_SELECT_TASKVC_FADE_TIEM;
            // 完了したらすべて完了
            if (fadeAnimCount == CHARACTER_SELECT_TASKVC_FADE_TIEM){
                setAlpha = 0.0f;
                fadeAnimTurn = CHARACTER_SELECT_TASKVC_FADE_END;
            }
        }else if (fadeAnimTurn == CHARACTER_SELECT_TASKVC_FADE_END) {
        	// END returns before the shared tail: it removes the task, resets counter and state to
        	// INIT so the next switch starts clean, hides the overlay and unlocks input and
        	// AnimScenarioChange.
        	PUtil.PLog_d("", "触碰无效解除" );
        	setAnimeFlag = false;
        	PUtil.PLog_d("", "charaFadeAnim : CHARACTER_SELECT_TASKVC_FADE_END" );
            this.view.removeTask(this, "charaFadeAnim");
            
            count--;
            PUtil.PLog_d("", "退色的任务:"+count);
            
            fadeAnimCount = 0;
            fadeAnimTurn = CHARACTER_SELECT_TASKVC_FADE_INIT;

            // 暗転用Viewを消去する
            view.setAlpha(0);
        	view.hidden = true;

            charaChangeFlg = false;
        	return;
        }

        // Shared tail for INIT, IN and OUT: apply alpha, advance the counter and keep the overlay
        // on top of anything setCharacterDisp restacked.
        PUtil.PLog_d("CharacterSelectVC", "setAlpha == " + setAlpha);
        view.setAlpha(setAlpha);
        fadeAnimCount ++ ;
        
        bgView.bringSubviewToFront(view);
	}
	
	public void DecideCharaHidden(){
	}
	
	// キャラ名を返す
	public String GetCharaName(int num){
		String str=""; 
		switch(num)
		{
			case 0  : str="加纳"; break;
			case 1  :
			case 2  : str="亚智"; break;	
			case 3  : str="大泽"; break;	
			case 4  : str="小玉"; break;	
			case 5  :
			case 6  : str="玛丽亚"; break;	
			case 7  :
			case 8  : str="御法川"; break;	
			case 9  : str="杰克"; break;	
			case 10 : str="建野"; break;	
			case 11 : str="铃音"; break;	
			case 12 : str="迦南"; break;
			case 13 : str="环保哥"; break;
			default : str="谁？"; break;
		}
		return str;
	}
	
	//名前画像のマテリアル番号を返す
	public int GetMatNum(int num){
		int n=-1;
		switch(num)
		{
			case 0  : n=1; break;
			case 1  :
			case 2  : n=0; break;	
			case 3  : n=4; break;	
			case 4  : n=2; break;	
			case 5  :
			case 6  : n=3; break;	
			case 7  :
			case 8  : n=5; break;	
			case 9  : n=6; break;	
			case 10 : n=7; break;	
			case 11 : n=8; break;	
			case 12 : n=9; break;
		}
		
		return n;
	}
	
	public void CharaBtnCancel()
	{
		// All three button handlers do nothing while setAnimeFlag is set, so a press during a
		// move, a center fade or the scenario fade is dropped.
		if (!setAnimeFlag) {
			CharacterSelectTask.GetLpInstance().OperationCancel();
		}
	}
	
	public void CharaBtnTimeChart()
	{
		if (!setAnimeFlag) {
			PUtil.PLog_d(LOG_TAG, "-----CharaBtnTimeChart-----");
			// Passes the view index of the centered character; actHiddenChrSel is called only when
			// the time chart reports it opened.
			if (CharacterSelectTask.GetLpInstance().OperationOpenTimeChart(selectCharaNo)) {
				// 時間割の場合は隠す
				actHiddenChrSel(null);
			}
		}
	}
	
	public void CharaBtnScenarioChange()
	{
		if (!setAnimeFlag) {
			CharacterSelectTask.GetLpInstance().OperationBonusScenario();
		}
	}
	
	/**
	 * Rebuilds the whole display from CharacterSelectTask: time label, scenario button state,
	 * character and name images, then the slot arrangement with sound off and every move flushed
	 * at once.
	 */
	public void setCharacterDisp()
	{
		// 時間設定
		{
			// A value of 10 shows "10:00~11:00" and a negative value shows "-"; no wrap is
			// applied, so 23 shows "23:00~24:00".
			int nCurrentTime = CharacterSelectTask.GetLpInstance().GetCurrentTime();
			if( nCurrentTime<0 ){
				currentTime.setText("-");
			}else{
				StringBuilder sb = new StringBuilder();
				sb.append(nCurrentTime);
				sb.append(":00~");
				sb.append(nCurrentTime+1);
				sb.append(":00");
				currentTime.setText( sb.toString() );
			}
		}
		
		boolean isNoramlEnded = false;
		// The scenario button appears only once hidden character 7 or 8 is selectable; while view
		// 0 holds character 12 the button is relabelled for returning and the time chart is
		// disabled.
		if( ScriptData.instance().IsEnableSelectHiddenCharacter(8) || ScriptData.instance().IsEnableSelectHiddenCharacter(7) ){
			isNoramlEnded = true;
		}
		
		boolean isBounsFlg = false;
		if( CharacterSelectTask.GetLpInstance().GetCharacterIndex( 0 ) == 12 ){
			isBounsFlg = true;
		}
		
		if( isNoramlEnded ){
			if( isBounsFlg ){
				btnScenarioChange.setTitle("本篇", 0);
				btnScenarioChange.setTitle("本篇", 1);
				btnScenarioChange.setTitle("本篇", 2);
				btnTimeChart.setEnabled(false);
			}else{
				btnScenarioChange.setTitle("附加剧本",  0);
				btnScenarioChange.setTitle("附加剧本",  1);
				btnScenarioChange.setTitle("附加剧本",  2);

				btnTimeChart.setEnabled(true);
			}
			btnScenarioChange.hidden = false;
		}else{
			// The button is hidden; the time chart's enabled state is left as it was.
			btnScenarioChange.hidden = true;
		}
		
		matCharacterSelect matFlow = new matCharacterSelect();
		matFlow.init();
		// Both images are rectangles cut from the same atlas file.
		bgTime.setUIImage(new UIImage("tm_mat_gib.bin", 360, 330, 152, 22));
		
		//背景帯をセット
		bgName.setUIImage(new UIImage("tm_mat_gib.bin", 160, 0, 40, 24));
		
		//立入禁止テープ
		if( keepOutTape1!=null ) keepOutTape1.setUIImage( matFlow.imgNamePartFront(matCharacterSelect.PARTS_FRONT_OBJ15) );
		if( keepOutTape2!=null ) keepOutTape2.setUIImage( matFlow.imgNamePartFront(matCharacterSelect.PARTS_FRONT_OBJ16) );
		
		// Fills the five character views in view order.
		for( int i=0; i<5; ++i ){
			// 各メンバーを取得
			UIImageView _charaImgView = charaImageArray.get( i );
			UIImageView _imgView = charaNamePlateArray.get( i );
			UIImageView _imgView2 = charaNamePlateAlphabetArray.get( i );
			// 時間によってキャラクターが変化するのでキャラクター状態を別途取得する
			int charaIndex = CharacterSelectTask.GetLpInstance().GetCharacterIndex( i );
			PUtil.PLog_d(LOG_TAG, "setCharacterDisp(852) : " + charaIndex);

			
			// スタート→終了の移動ポジションを初期化
			charaPosStartEndTbl[i] = -1;
			
			// A present character starts at alpha 0.3 in its own slot, so before the rotation
			// below charaPosTbl is the identity for occupied views.
			if( charaIndex!=255 ){
				_charaImgView.hidden = false;
				_imgView.hidden = false;
				_imgView2.hidden = false;
				_charaImgView.setAlpha(0.3f);
				// 位置テーブルを設定
				charaPosTbl[i] = i;
				// 共通立ち絵
				String loadCharaName = charaImageNameArray.get(charaIndex) + ".png";
				_charaImgView.image = new UIImage( loadCharaName );
				
				//名前プレート表示
				int charaFontIndex = charaIndex*2;
				_imgView.image = matFlow.imgNamePart( charaFontIndex );
				charaFontIndex = charaIndex*2+1;
				_imgView2.image = matFlow.imgNamePart( charaFontIndex );
			}else{
				// 左右キャラが居ない場合は、位置テーブルに「−１」を設定
				charaPosTbl[i] = -1;
				// The -1 slot is skipped by actPageRight and actPageLeft.
				_imgView.hidden = true;
				_charaImgView.hidden = true;
				_imgView2.hidden = true;
			}
		}
		matFlow.release();
		
		// Sound off so the arrangement moves below play no select, error or fix sounds.
		enableSound = false;	//キャラ選択まわりの音の有効化/無効化（初回時は無効）
		enableMoveAnim = false;	//キャラ選択まわりのアニメの有効化/無効化
		
		int nCharaIndex = CharacterSelectTask.GetLpInstance().GetNowCharacterIndex();		
		// With enableMoveAnim true, the moves are queued in setAnime and setAnimeName, and each
		// charaMoveNoAnim right after flushes the queue to the end positions in one call.
		enableMoveAnim = true;
		setCharaPos();
		// Rotates so the view named by GetNowCharacterIndex ends in slot 0; with five characters,
		// one right page brings view 1 to the center and two bring view 2, one left page brings
		// view 4 and two bring view 3. Cases 2 and 3 fall through into the one-page case to add
		// the second page, and case 0 pages left and back.
		switch( nCharaIndex ){
			case 0:
				debugButtonActionLeft();
				charaMoveNoAnim();
				debugButtonActionRight();
				charaMoveNoAnim();
				break;
			case 2:
				debugButtonActionRight();
				charaMoveNoAnim();
			case 1:
				debugButtonActionRight();
				charaMoveNoAnim();
				break;
			case 3:
				debugButtonActionLeft();
				charaMoveNoAnim();
			case 4:
				debugButtonActionLeft();
				charaMoveNoAnim();
			default:
				break;
		}
		
		// Marks that a full display has been built.
		loaded = true;
	}
	
	public void actHiddenChrSel(Object sender)
	{
		
	}
	
	public void actDisplayChrSel(Object sender)
	{
	}
	
	/**
	 * One display slot: x and y are the center point in screen pixels, scale the image scale and
	 * alpha the target opacity.
	 */
	public static class CHARACTER_POS_TABLE
	{
	    public float x;
	    public float y;
	    public float scale;
	    public float alpha;

	    public CHARACTER_POS_TABLE(float _x,float _y,float _scale,float _alpha){
	    	x = _x;
	    	y = _y;
	    	scale = _scale;
	    	alpha = _alpha; 
	    }
	    
        public void Init()
        {
            x = 0;
            y = 0;
            scale = 0;
            alpha = 0;
        }
	};
	
	// キャラの表示位置テーブル（座標・拡大率・アルファ）
	public CHARACTER_POS_TABLE[] s_pos_table =
	    {
	        new CHARACTER_POS_TABLE(240.0f*viewScale*2.0f,180.0f*viewScale*2.0f,1.25f,1.2f ),
	        new CHARACTER_POS_TABLE(60.0f*viewScale*2.0f,147.0f*viewScale*2.0f,0.85f,0.8f),
	        new CHARACTER_POS_TABLE(160.0f*viewScale*2.0f,102.0f*viewScale*2.0f,0.5f,0.5f),
	        new CHARACTER_POS_TABLE(320.0f*viewScale*2.0f,102.0f*viewScale*2.0f,0.5f,0.5f),
	        new CHARACTER_POS_TABLE(420.0f*viewScale*2.0f,147.0f*viewScale*2.0f,0.85f,0.8f),
	        new CHARACTER_POS_TABLE(384.0f*viewScale*2.0f,104.0f*viewScale*2.0f,1.0f,0.5f)
	    };
	
		/**
		 * Slot to view index, -1 for an empty slot. Slot 0 must hold a character, because moveView
		 * indexes charaImageArray with it without a check.
		 */
		public int[] charaPosTbl = new int[5];      // 各表示位置にいるキャラのテーブル
		/**
		 * For the view that started a page turn in slot j, records the slot it was sent to;
		 * setCharacterDisp resets every entry to -1.
		 */
		public int[] charaPosStartEndTbl = new int[5];  // 立ち絵の左右移動のテーブル
	
	
	    public void actRight(Object sender)
	    {
	    }
	
	   public void actLeft(Object sender)
	    {
	    }
	
	    public void actCharaImgRight(Object sender)
	    {
	    }

	    public void actCharaImgLeft(Object sender)
	    {
	    }

		/**
		 * Rotates the ring one step: each occupied slot after the first hands its character to the
		 * previous occupied slot, and the character in slot 0 wraps to the last occupied slot.
		 * Five characters [0,1,2,3,4] become [1,2,3,4,0]; with views 2 and 3 empty, [0,1,-1,-1,4]
		 * becomes [1,4,-1,-1,0].
		 */
		public void actPageRight(Object sender)
	    {
	        // 配置を一文字ずつ動かす
	    	int[] tmp = new int[5];
	        int numChara = 0;			//配置されている数
	        int lastCharaPos = 0;		//最後の配置位置
	        for (int j = 0; j < 5; ++j)
	        {

	            tmp[j] = charaPosTbl[j];
	            if (charaPosTbl[j] != -1)
	            {
	                numChara++;
	                lastCharaPos = j;
	            }

	        }
	        // Exactly two characters cannot rotate through empty back slots, so moveTwoChara
	        // handles them.
	        if (numChara != 2)
	        {
	            int i = 0;
	            int j = 1;
	            // For each occupied target slot i, the inner loop finds the next occupied source
	            // slot j in tmp; charaPosTbl[i] is read before it is written, so empty targets are
	            // still skipped by their old value.
	            for (i = 0; i < lastCharaPos; ++i)
	            {
	                if (charaPosTbl[i] == -1)
	                {
	                    continue;
	                }
	                // j carries on from where the previous target stopped, so each source is used
	                // once.
	                for (j = j; j < (lastCharaPos + 1); ++j)
	                {
	                    if (tmp[j] == -1)
	                    {
	                        continue;
	                    }
	                    moveAnim(j, i, tmp[j]);					//立ち絵の移動
	                    moveNameAnim(j, i, tmp[j]);
	                    charaPosTbl[i] = tmp[j];
	                    charaPosStartEndTbl[j] = i;
	                    j++;
	                    break;
	                }
	            }
				// Sent last so the character leaving the center wraps to the far end after the
				// others have shifted.
				moveAnim(0, lastCharaPos, tmp[0]);			//一番左の立ち絵を、一番右の配置へ
				moveNameAnim(0, lastCharaPos, tmp[0]);
				charaPosTbl[lastCharaPos] = tmp[0];
				charaPosStartEndTbl[0] = lastCharaPos;
				moveView();
	        }
	        else
	        {
	            moveTwoChara(false);					//２人の場合は減り方が異なる
	        }
	    }

	    /**
	     * Mirror of actPageRight: each occupied slot hands its character to the next occupied
	     * slot, and the character in the last occupied slot wraps to slot 0, so [0,1,2,3,4]
	     * becomes [4,0,1,2,3].
	     */
	    public void actPageLeft(Object sender)
	    {
	    	int[] tmp = new int[5];
	        int numChara = 0;		//キャラの数
	        int lastCharaPos = 0;
            for ( int j = 0 ; j < 5 ; ++j )
            {
                tmp[j] = charaPosTbl[j];
                if( charaPosTbl[j] != -1)
                {
                    numChara++;
                    lastCharaPos = j;
                }
            }
            if( numChara != 2 )
            {

                int i = 0;
                int j = 0;
                // Targets run from slot 1 while sources start at slot 0, the reverse of
                // actPageRight.
                for (i = 1; i < (lastCharaPos + 1); ++i)
                {
                    if (charaPosTbl[i] == -1)
                    {
                        continue;
                    }
                    for (j = j; j < lastCharaPos; ++j)
                    {
                        if (tmp[j] == -1)
                        {
                            continue;
                        }
                        moveAnim(j, i, tmp[j]);
                        moveNameAnim(j, i, tmp[j]);
                        charaPosTbl[i] = tmp[j];
                        charaPosStartEndTbl[j] = i;
                        j++;
                        break;
                    }
                }
				// The last occupied slot wraps to the center after the others have shifted right.
				moveAnim(lastCharaPos, 0, tmp[lastCharaPos]);		//一番右の立ち絵を、一番左の配置へ
				moveNameAnim(lastCharaPos, 0, tmp[lastCharaPos]);
				charaPosTbl[0] = tmp[lastCharaPos];
				charaPosStartEndTbl[lastCharaPos] = 0;
				moveView();
            }else{
            	moveTwoChara(true);						//2人の場合は異なる動き方をする
            }
	    }
		
		


	    //---------------------------------------------------------------------------
	    //   キャラクター画像が指定座標を含むかチェック（常にfalse）
	    //   引数 loc		タッチ座標
	    //       img		各キャラクター画像
	    //---------------------------------------------------------------------------
	    public boolean IsSelectChara(int[] loc, UIImageView img)
	        {
	    		
	    		return false;
	        }
	    
	    public void SetChara(Object sender)
	    {

	    }

	    public void SetCharaNo0(Object sender)
	    {
	    }

	    public void SetCharaNo1(Object sender)
	    {
	    }

	    public void SetCharaNo2(Object sender)
	    {
	    }

	    public void SetCharaNo3(Object sender)
	    {
	    }
	    
	    public void SetCharaNo4(Object sender)
	    {
	    }

		public void bringEAGLViewToFront(){
			
		}
		
		public void sendEAGLViewToBack(){
			lblMessage.hidden = false;

		}
		
		
		
		
		
		/**
		 * One step of the center fade: alpha rises from 0.3 by 0.7/15 per step, the image changes
		 * on step 1 and the last step sets the slot alpha, removes the task and unlocks input.
		 */
		public void selectCharaFadeAnim(){
			
			UIImageView charaView = charaImageArray.get(selectAnimChara);
			float setAlpha = 0;
			setAlpha = (float)charaSelectAnimCount;
			// count 0 gives 0.3, count 15 gives 1.0; the cap keeps alpha at or below 1.
			setAlpha = 0.3f + ((float)0.7f * setAlpha / (float)CHARACTER_SELECT_ANIM_FADE_TIME );
            if (setAlpha > 1.0f) setAlpha = 1.0f;
            // Alpha changes only while the centered character is enabled, so a disabled one keeps
            // the alpha set when it arrived.
            if( CharacterSelectTask.GetLpInstance().GetCharacterEnable(selectCharaNo) ){
            	charaView.setAlpha(setAlpha);
            }
			
			// On step 1 the view switches to its index + 13 image; the old image is deallocated
			// first.
			if(charaSelectAnimCount == 1 ){
				
				// 共通立ち絵
				
				int num = CharacterSelectTask.GetLpInstance().GetCharacterIndex(selectAnimChara);
				String loadCharaName = charaImageNameArray.get(num+13) + ".png";
				if( charaView.image != null ) {
					charaView.image.dealloc();
					charaView.image = null;
				}
				charaView.image = new UIImage(loadCharaName);
				
				
			}else if(charaSelectAnimCount == CHARACTER_SELECT_ANIM_FADE_TIME ){
				
				// Final alpha: slot 0's for an enabled character, slot 2's (0.5) for a disabled
				// one, applied only when the centered character is enabled.
				if( CharacterSelectTask.GetLpInstance().GetCharacterEnable(selectCharaNo) ){
					if( CharacterSelectTask.GetLpInstance().GetCharacterEnable(selectAnimChara) ){
						charaView.setAlpha(s_pos_table[0].alpha);
					}else{
						charaView.setAlpha(s_pos_table[2].alpha);
					}
				}
				
				// Removing the task and clearing setAnimeFlag here is what ends the input lock
				// after a swipe, since charaMoveAnim does not clear it.
				view.removeTask(this, "selectCharaFadeAnim");
				selectCharaFadeAnimCount--;	
				charaSelectAnimCount = 0;
				setAnimeFlag = false;
			}
			
			charaSelectAnimCount++;
		}
	    
		/**
		 * Decides the centered character when x, y falls strictly inside a rectangle of the base
		 * image size centered on slot 0: at viewScale 1, x between 371 and 589 and y between 208
		 * and 512.
		 */
		public void selectCharacter(int x, int y){
			// 中央キャラの矩形内をタッチしたら決定
			int[] selectPos = new int[4];
			
			selectPos[0] = (int)s_pos_table[0].x;
			selectPos[1] = (int)s_pos_table[0].y;
			selectPos[2] = (int)(218*viewScale);
			selectPos[3] = (int)(304*viewScale);
			
			if( selectPos[0]-(selectPos[2]/2)<x &&
				(selectPos[0]+selectPos[2])-(selectPos[2]/2)>x &&
				selectPos[1]-(selectPos[3]/2)<y &&
				(selectPos[1]+selectPos[3])-(selectPos[3]/2)>y ){
				PUtil.PLog_d(LOG_TAG, "决定角色！");
				// 決定
				CharacterSelectTask.GetLpInstance().OperationDecide(selectCharaNo);
			}
			
		}
	    
	    /**
	     * Returns the character index, not the view index, of the character in slot 0.
	     */
	    public static int getCenterChara(){
	    	return CharacterSelectTask.GetLpInstance().GetCharacterIndex(selectCharaNo);
	    }
	    
	    public void debugButtonActionRight(){
	    	// The lock is set before paging so no second swipe or button press can start while the
	    	// turn is queued or animating.
	    	setAnimeFlag = true;
	    	actPageRight(null);
	    }
	    public void debugButtonActionLeft(){
	    	setAnimeFlag = true;
	    	actPageLeft(null);
	    }
	    
	    /**
	     * Pages left then right with each move flushed; with five characters the order comes back
	     * unchanged, but every view is snapped to its slot and moveView records the center.
	     */
	    public void setCharaPos(){
	    	enableMoveAnim = true;
	    	debugButtonActionLeft();
	    	charaMoveNoAnim();
	    	debugButtonActionRight();
	    	charaMoveNoAnim();
	    }
	    
		/**
		 * 対象のキャラのフェードアニメーションを開始
		 * @param selectCharaNo
		 */
		public void AnimCharaIntoCenter(int selectCharaNo){
			// If the fade task is already registered it is removed first, so each call restarts a
			// single fade from the current counter.
			selectAnimChara = selectCharaNo;
			if( selectCharaFadeAnimCount > 0 ){
	            view.removeTask( this, "selectCharaFadeAnim" );
	            selectCharaFadeAnimCount--;
			}
			view.setTask( this, "selectCharaFadeAnim" );
	        selectCharaFadeAnimCount++;
			
		}
		
		//画像を実際に変更する
		public void NoAnimCharaIntoCenter(int selectCharaNo){
			// Immediate version of the center arrival: swaps to the index + 13 image and sets slot
			// 0's alpha, or slot 2's when the character is disabled so it stays dimmed.
			PUtil.PLog_d(LOG_TAG, "******NoAnimCharaIntoCenter******");
			// 共通立ち絵
			UIImageView charaView = charaImageArray.get(selectCharaNo);
			int num = CharacterSelectTask.GetLpInstance().GetCharacterIndex(selectCharaNo);
			String loadCharaName = charaImageNameArray.get(num + 13) + ".png";
			if( charaView.image != null ) {
				charaView.image.dealloc();
				charaView.image = null;
			}
			charaView.image = new UIImage(loadCharaName);
			
			PUtil.PLog_d(LOG_TAG, "chara : " + selectCharaNo);
			PUtil.PLog_d(LOG_TAG, "num : " + num);
			PUtil.PLog_d(LOG_TAG, "loadCharaName : " + loadCharaName);
			
			
			if( CharacterSelectTask.GetLpInstance().GetCharacterEnable(selectCharaNo) ){	
				charaView.setAlpha(s_pos_table[0].alpha);
			}else{
				charaView.setAlpha(s_pos_table[2].alpha);
			}
			
		}
		
		/** 中央から外れるキャラの画像を通常の立ち絵に戻す
		 */
		public void AnimCharaOutofCenter(int selectCharaNo){
			// Sets the center alpha (slot 0's, or slot 2's if disabled) and switches back to the
			// outside-center image; charaMoveAnim then moves the alpha from slot 0's value toward
			// the target slot.
			UIImageView charaView = charaImageArray.get(selectCharaNo);
			int num = CharacterSelectTask.GetLpInstance().GetCharacterIndex(selectCharaNo);
			
			if( CharacterSelectTask.GetLpInstance().GetCharacterEnable(selectCharaNo) ){	
				charaView.setAlpha(s_pos_table[0].alpha);
			}else{
				charaView.setAlpha(s_pos_table[2].alpha);
			}
			
			
			String loadCharaName = "";
			loadCharaName = charaImageNameArray.get(num) + ".png";
			PUtil.PLog_d(LOG_TAG, "chara : " + selectCharaNo);
			PUtil.PLog_d(LOG_TAG, "num : " + num);
			PUtil.PLog_d(LOG_TAG, "loadCharaName : " + loadCharaName);
			if( charaView.image != null ) {
				charaView.image.dealloc();
				charaView.image = null;
			}
			charaView.image = new UIImage(loadCharaName);
			return;
		}
	    
		//画像を実際に変更する
		public void NoAnimCharaOutofCenter(int selectCharaNo){
			// Immediate version of leaving the center: outside-center image and slot 1's alpha of
			// 0.8; moveNOAnim then sets the target slot alpha.
			PUtil.PLog_d(LOG_TAG, "******NoAnimCharaOutofCenter******");
			UIImageView charaView = charaImageArray.get(selectCharaNo);
			int num = CharacterSelectTask.GetLpInstance().GetCharacterIndex(selectCharaNo);
			
			
			String loadCharaName = charaImageNameArray.get(num) + ".png";
			if( charaView.image != null ) {
				charaView.image.dealloc();
				charaView.image = null;
			}
			PUtil.PLog_d(LOG_TAG, "chara : " + selectCharaNo);
			PUtil.PLog_d(LOG_TAG, "num : " + num);
			PUtil.PLog_d(LOG_TAG, "loadCharaName : " + loadCharaName);
			charaView.image = new UIImage(loadCharaName);
			
			charaView.setAlpha(s_pos_table[1].alpha);
		}
		
	public void moveView()
	{
		PUtil.PLog_d("", "--------------moveView--------------");
		// The select sound plays only for user swipes, since setCharacterDisp turns sound off
		// during setup.
		if (enableSound) {
			CharacterSelectTask.GetLpInstance().OperationPlaySE_Select();		//選択音
		}
		
		// Back-row slots 2 and 3 are raised first and side slots 1 and 4 after, so side characters
		// draw over the back row; these views stop taking touches.
		if (charaPosTbl[2] != -1) {
			bgView.bringSubviewToFront(charaImageArray.get(charaPosTbl[2]));
			charaImageArray.get(charaPosTbl[2]).setUserInteractionEnabled(false);
		}
		if (charaPosTbl[3] != -1) {
			bgView.bringSubviewToFront(charaImageArray.get(charaPosTbl[3]));
			charaImageArray.get(charaPosTbl[3]).setUserInteractionEnabled(false);
		}
		if (charaPosTbl[1] != -1) {
			bgView.bringSubviewToFront(charaImageArray.get(charaPosTbl[1]));
			charaImageArray.get(charaPosTbl[1]).setUserInteractionEnabled(false);
		}
		if (charaPosTbl[4] != -1) {
			bgView.bringSubviewToFront(charaImageArray.get(charaPosTbl[4]));
			charaImageArray.get(charaPosTbl[4]).setUserInteractionEnabled(false);
		}
		
		// The name box images and tapes go above the side characters, and the center character
		// goes above the name box.
		bgView.bringSubviewToFront(currentName);
		bgView.bringSubviewToFront(currentName2);
		bgView.bringSubviewToFront(keepOutTape1);
		bgView.bringSubviewToFront(keepOutTape2);

		bgView.bringSubviewToFront(charaImageArray.get(charaPosTbl[0]));
		charaImageArray.get(charaPosTbl[0]).setUserInteractionEnabled(true);

		// touchView must stay topmost so swipes and taps reach testTouchForView after the restack.
		bgView.bringSubviewToFront(touchView);
		// 選択時キャラのNO.を取得
		selectCharaNo = charaPosTbl[0];
		
		// Runs after selectCharaNo is updated, since it loads the name for that view.
		AnimCharaSelect();				// キャラの立ち絵を設定
		
		fixSeFlg = true;
	}
	
	/**
	 * Two-character paging: the pair swaps between the center and one side. A left turn works only
	 * with the partner in slot 4, moving it to the center and the old center to slot 1; a right
	 * turn works only with the partner in slot 1, moving the old center to slot 4. The other
	 * direction is refused.
	 */
	public void moveTwoChara(boolean LeftSlide)
	{
		if ((charaPosTbl[1] == -1)&&(LeftSlide))
		{
			// Each moveAnim receives the slot value before that slot is overwritten;
			// charaPosTbl[0] is still the old center here and charaPosTbl[4] is still the partner.
			charaPosTbl[1] = charaPosTbl[0];
			moveAnim(0, 1, charaPosTbl[0]);
			moveNameAnim(0, 1, charaPosTbl[0]);
			charaPosTbl[0] = charaPosTbl[4];
			moveAnim(4, 0, charaPosTbl[4]);
			moveNameAnim(4, 0, charaPosTbl[4]);
			charaPosTbl[4] = -1;
			moveView();
		}
		else {
			// Blocked direction: with sound on, the error sound plays, input is unlocked and the
			// charaMoveAnim task registered by the swipe is removed; fixSeFlg is cleared so no fix
			// sound follows.
			if ((charaPosTbl[4] != -1)||(LeftSlide))
			{
				if (enableSound) {
					CharacterSelectTask.GetLpInstance().OperationPlaySE_Error();
					setAnimeFlag = false;
					if (charaMoveAnimCount > 0) {
						view.removeTask( this, "charaMoveAnim" );
						charaMoveAnimCount--;
						
					}
				}
				fixSeFlg = false;
				return;
			}
			// Right turn with the partner in slot 1: center goes to slot 4, partner to center, and
			// slot 1 becomes empty.
			charaPosTbl[4] = charaPosTbl[0];
			moveAnim(0, 4, charaPosTbl[0]);
			moveNameAnim(0, 4, charaPosTbl[0]);
			charaPosTbl[0] = charaPosTbl[1];
			moveAnim(1, 0, charaPosTbl[1]);
			moveNameAnim(1, 0, charaPosTbl[1]);
			charaPosTbl[1] = -1;
			moveView();
		}
		fixSeFlg = true;
	}
	
	/**
	 * Queues the image move of view chara from slot start to slot end, or places it at once when
	 * enableMoveAnim is false.
	 */
	public void moveAnim(int start, int end, int chara){
		if (enableMoveAnim) {
			UIImageView charaView = charaImageArray.get(chara);
			float endScale = s_pos_table[end].scale;
			

			//アニメアルファ(表示→非表示)が異なるためモブへアニメへ行く時画像を切り替える。
			if(start==0){
				// A view leaving the center switches to its outside-center image at once, before
				// the move is queued.
				AnimCharaOutofCenter(chara);
			}
			
			// Claims the first free entry of the five; the stored alpha and scale are the start
			// values, but charaMoveAnim reads its targets from s_pos_table.
			for (int i = 0; i < 5; i++) 
			{
				if ( setAnime[i].flg == false) 
				{
					setAnime[i].start = start;
					setAnime[i].end = end;
					setAnime[i].chara = chara;
					setAnime[i].flg = true;
					setAnime[i].alpha = s_pos_table[start].alpha;
					setAnime[i].scale = s_pos_table[start].scale;
					return;
				}
			}
			//アニメアルファ(表示→非表示)が異なるため中心へアニメへ行く時画像を切り替える。
			if(end == 0){
				AnimCharaIntoCenter(chara);
			}
		}else {
			// Immediate placement on the end slot.
			moveNOAnim(start,end, chara);
		}
	}
	
	public void moveNOAnim(int start, int end, int chara){
		// -1 means an empty slot, so there is nothing to place.
		if( chara==-1 ) return;
		
		UIImageView charaView = charaImageArray.get(chara);
		float endScale = s_pos_table[end].scale;
		
		float moveScale = 1; 
		float moveX = 0;
		float moveY = 0;

		//アニメアルファ(表示→非表示)が異なるためモブへアニメへ行く時画像を切り替える。
		if(start==0){
			NoAnimCharaOutofCenter(chara);
		}
		
		// Scale, center and alpha are set straight to the end slot; a view arriving in slot 0 then
		// gets its center image and alpha from NoAnimCharaIntoCenter.
		charaView.scale[0] = endScale;
		charaView.scale[1] = endScale;
		
		charaView.setCenter(s_pos_table[end].x*moveScale+moveX,
								s_pos_table[end].y*moveScale+moveY);
		
		charaView.setAlpha(s_pos_table[end].alpha);
		
		if(end == 0 ){
			NoAnimCharaIntoCenter(chara);
		}
	}
	
	public void moveNameAnim(int start, int end, int chara)
	{
		// Only the slots are queued; charaMoveAnim recomputes the x positions from them on each
		// step, using the same wrap rules as here.
		if (enableMoveAnim) {
			UIImageView nameView = charaNamePlateArray.get(chara);
			UIImageView nameAlphaView = charaNamePlateAlphabetArray.get(chara);

			float moving_distance=view.frame[2]/4;
			float hosei = moving_distance/2;
			float now_pos_x;
			float end_pos_x;
	
			// Plates run in quarter-width columns centered at quarter*slot - eighth. At width 960
			// that is 120, 360, 600 and 840 for slots 1-4 and -120 for slot 0; a plate leaving the
			// center for slot 4 enters from 1080 on the right, one going to slot 1 from -240 on
			// the left.
			if (((start == 0)&&(end == 4)))
			{
				now_pos_x = view.frame[2] + moving_distance-hosei;
			}
			else if (((start == 0)&&(end == 1)))
			{
				now_pos_x = -(moving_distance);
			}
			else
			{
				now_pos_x = (moving_distance*start)-hosei;
			}
	
			// A plate arriving at the center from slot 4 slides out past the right edge to 1080,
			// and from slot 1 past the left edge to -240.
			if (((start == 4)&&(end == 0)))
			{
				end_pos_x = view.frame[2] + moving_distance-hosei;
			}
			else if (((start == 1)&&(end == 0)))
			{
				end_pos_x = -(moving_distance);
			}
			else 
			{
				end_pos_x = (moving_distance*end)-hosei;
			}
	
	
			for (int i = 0; i < 5; i++) 
			{
				if (setAnimeName[i].flg == false) 
				{
					setAnimeName[i].start = start;
					setAnimeName[i].end = end;
					setAnimeName[i].chara = chara;
					setAnimeName[i].flg = true;
					return;
				}
			}
			return;
		}else {
			moveNameNOAnim(start,end, chara);
		}
	}
	
	public void moveNameNOAnim(int start, int end, int chara){
		// Immediate placement of both plates at the end column, using the same x rules as
		// moveNameAnim.
		UIImageView nameView = charaNamePlateArray.get(chara);
		UIImageView nameAlphaView = charaNamePlateAlphabetArray.get(chara);
		
		float moveScale = 1; 
		float moveY = 0;

		float moving_distance=view.frame[2]/4;
		float hosei = moving_distance/2;
		float end_pos_x;

		
		if (((start == 4)&&(end == 0)))
		{
			end_pos_x = view.frame[2] + moving_distance-hosei;
		}
		else if (((start == 1)&&(end == 0)))
		{
			end_pos_x = -(moving_distance);
		}
		else 
		{
			end_pos_x = (moving_distance*end)-hosei;
		}
		
	
		nameView.setCenter(end_pos_x, chara_name_pos_y*moveScale+moveY);
		nameAlphaView.setCenter(end_pos_x, chara_name_alphabet_pos_y*moveScale+moveY);
	}
	
	/**
	 * One step of a page turn for every queued image and plate move; runs while setAnimeFlag is
	 * set and removes itself when the shared counter reaches ANIMATION_FREAM.
	 */
	public void charaMoveAnim(){
		if (setAnimeFlag) {
			for (int i=0;i<5;i++)
			{
				if (setAnime[i].flg)
				{
					UIImageView charaView = charaImageArray.get(setAnime[i].chara);
					float startScale = s_pos_table[setAnime[i].start].scale;
					float endScale = s_pos_table[setAnime[i].end].scale;
			        float startAlpha = s_pos_table[setAnime[i].start].alpha;
			        float endAlpha = s_pos_table[setAnime[i].end].alpha;
					
					float moveScale = 1; 
					float startX = s_pos_table[setAnime[i].start].x*moveScale;
					float startY = s_pos_table[setAnime[i].start].y*moveScale;
					float endX = s_pos_table[setAnime[i].end].x*moveScale;
					float endY = s_pos_table[setAnime[i].end].y*moveScale;
					
					// Scale, alpha and position each move by 1/22 of their start-to-end difference
					// per step.
					charaView.scale[0] += (endScale-startScale)/ANIMATION_FREAM;
					charaView.scale[1] += (endScale-startScale)/ANIMATION_FREAM;
					
					// 中央へ向かう場合はアルファ0.3へ近づける
					if( setAnime[i].end == 0 ){
						// A view heading for the center fades toward 0.3 instead of slot 0's
						// alpha, because selectCharaFadeAnim then raises it from 0.3: from slot 1
						// (0.8) that is -0.5/22, about -0.023 per step.
						float _sub = 0.3f - startAlpha;
						float _addAlpha = _sub/ANIMATION_FREAM;
				        charaView.alpha += _addAlpha;
						
					}else{
						charaView.alpha += (endAlpha-startAlpha)/ANIMATION_FREAM;
					}
					
					// The step is applied to the top-left corner; from slot 1 to slot 0 at
					// viewScale 1, x moves by (480 - 120)/22, about 16.4 pixels per step.
					charaView.frame[0] += (endX-startX)/ANIMATION_FREAM;
					charaView.frame[1] += (endY-startY)/ANIMATION_FREAM;
					
					// The last step snaps to the exact center point, scale and alpha so rounding
					// in the per-step additions does not accumulate; center arrivals keep their
					// alpha for the fade.
					if (charaMoveAnimFream >= ANIMATION_FREAM) 
					{
						// 中心座標になるよう微調整
						charaView.frame[0] = endX-charaView.frame[2]/2;
						charaView.frame[1] = endY-charaView.frame[3]/2;
						
	    	            // 最終的にサイズを指定位置へ調整
						charaView.scale[0] = s_pos_table[setAnime[i].end].scale;
						charaView.scale[1] = s_pos_table[setAnime[i].end].scale;
						
						// 最終的に設定位置のアルファ値にする
			            if( setAnime[i].end != 0 ){
			                charaView.alpha = s_pos_table[setAnime[i].end].alpha;
			            }
						
						// The view that ended in slot 0 starts the center fade, which is what
						// later clears setAnimeFlag.
						if (setAnime[i].chara == charaPosTbl[0]) {
							AnimCharaIntoCenter(setAnime[i].chara);
						}
						setAnime[i].Init();
						
					}
				}
				if (setAnimeName[i].flg) {
					
					int chara = setAnimeName[i].chara;
					int end = setAnimeName[i].end;
					int start = setAnimeName[i].start;

					// 各メンバーを取得
					UIImageView nameView = charaNamePlateArray.get(chara);
					UIImageView nameAlphaView = charaNamePlateAlphabetArray.get(chara);
					
					float moving_distance=view.frame[2]/4;
					float hosei = moving_distance/2;
					float now_pos_x;
					float end_pos_x;
			
					if (((start == 0)&&(end == 4)))
					{
						now_pos_x = view.frame[2] + moving_distance-hosei;
					}
					else if (((start == 0)&&(end == 1)))
					{
						now_pos_x = -(moving_distance);
					}
					else
					{
						now_pos_x = (moving_distance*start)-hosei;
					}
			
					if (((start == 4)&&(end == 0)))
					{
						end_pos_x = view.frame[2] + moving_distance-hosei;
					}
					else if (((start == 1)&&(end == 0)))
					{
						end_pos_x = -(moving_distance);
					}
					else 
					{
						end_pos_x = (moving_distance*end)-hosei;
					}
					
					// On the first step each plate is placed at its start column so it slides from
					// there, even when that is an off-screen wrap point.
					if (charaMoveAnimFream == 0) {
						nameView.frame[0] = now_pos_x-nameView.frame[2]/2;
						nameAlphaView.frame[0] = now_pos_x-nameAlphaView.frame[2]/2;
					}
					nameView.frame[0] += (end_pos_x-now_pos_x)/ANIMATION_FREAM;
					nameAlphaView.frame[0] += (end_pos_x-now_pos_x)/ANIMATION_FREAM;
	
					// The final snap uses the plain column formula, so a plate slid out to 1080
					// for slot 0 jumps to its park position at -120.
					if (charaMoveAnimFream >= ANIMATION_FREAM) 
					{
						nameView.setFrame((moving_distance*end)-hosei-nameView.frame[2]/2,chara_name_pos_y*viewScale*2,nameView.frame[2],nameView.frame[3]);
						nameAlphaView.setFrame((moving_distance*end)-hosei-nameAlphaView.frame[2]/2,chara_name_alphabet_pos_y*viewScale*2,nameAlphaView.frame[2],nameAlphaView.frame[3]);
						setAnimeName[i].Init();
					}
				}
			}
			
			// From the twelfth step the name box alpha rises by 0.0909, about 1/11, per step, so
			// over the remaining 11 steps it goes from 0 to about 1; every box element follows
			// wakuNameView's alpha.
			if (charaMoveAnimFream > 11) {
				float topTestAlpha = 0.09090909f;	//固定値
				float testAlpha =  ((UIView) wakuNameView).alpha;
				testAlpha += topTestAlpha;
	            if (testAlpha > 1.0f) testAlpha = 1.0f;
				wakuCurrentName.setAlpha(testAlpha);
				bgCurrentName.setAlpha(testAlpha);
				
				wakuNameView.setAlpha(testAlpha);
				currentName.setAlpha(testAlpha);
	            currentName2.setAlpha(testAlpha);
	            
	            // 利用不可の場合は立ち入り禁止マークを表示
	            if( CharacterSelectTask.GetLpInstance().GetCharacterEnable(selectCharaNo )==false ){
	            	keepOutTape1.setAlpha( testAlpha );
	            	keepOutTape2.setAlpha( testAlpha );
	            }
			}
			// The fix sound plays only for user swipes that were not refused; then the counter
			// resets and the task removes itself.
			if (charaMoveAnimFream >= ANIMATION_FREAM) {
				
				// 目的地にアニメーションにより移動した場合選択位置に来た場合SEを鳴らす
				if (enableSound && fixSeFlg) {
					CharacterSelectTask.GetLpInstance().OperationPlaySE_Fix();
				}
				
				charaMoveAnimFream = 0;
				view.removeTask( this, "charaMoveAnim" );
				charaMoveAnimCount--;
				return;
			}
			charaMoveAnimFream++;
		}
	}
	
	/**
	 * Finishes every queued move at once: views and plates jump to their end slots and the name
	 * box is shown fully.
	 */
	public void charaMoveNoAnim(){
		//アニメ回数。ループさせなくて良いので、setAnimeFlagはいらない。
		for (int i=0;i<5;i++)
		{
			if (setAnime[i].flg)
			{
				UIImageView charaView = charaImageArray.get(setAnime[i].chara);

				float moveScale = 1; 
				float endX = s_pos_table[setAnime[i].end].x*moveScale;
				float endY = s_pos_table[setAnime[i].end].y*moveScale;
				charaView.frame[0] = endX-charaView.frame[2]/2;
				charaView.frame[1] = endY-charaView.frame[3]/2;
				
				charaView.scale[0] = s_pos_table[setAnime[i].end].scale;
				charaView.scale[1] = s_pos_table[setAnime[i].end].scale;
				charaView.alpha = s_pos_table[setAnime[i].end].alpha;
				
				// Even this immediate path registers the center fade for the view now in slot 0.
				if (setAnime[i].chara == charaPosTbl[0]) {
					AnimCharaIntoCenter(setAnime[i].chara);
				}
				setAnime[i].Init();
				
			}
			if (setAnimeName[i].flg) {
 				
				int chara = setAnimeName[i].chara;
				int end = setAnimeName[i].end;

				// 各メンバーを取得
				UIImageView nameView = charaNamePlateArray.get(chara);
				UIImageView nameAlphaView = charaNamePlateAlphabetArray.get(chara);
				
				float moving_distance=view.frame[2]/4;
				float hosei = moving_distance/2;
		
				nameView.setFrame((moving_distance*end)-hosei-nameView.frame[2]/2,chara_name_pos_y*viewScale*2,nameView.frame[2],nameView.frame[3]);
				nameAlphaView.setFrame((moving_distance*end)-hosei-nameAlphaView.frame[2]/2,chara_name_alphabet_pos_y*viewScale*2,nameAlphaView.frame[2],nameAlphaView.frame[3]);
				setAnimeName[i].Init();
			}
		}
        // The name box is shown at full alpha, and the tapes only when the centered character is
        // disabled.
        wakuCurrentName.setAlpha(1.0f);
        
		bgCurrentName.setAlpha(1.0f);
		
		wakuNameView.setAlpha(1.0f);
		currentName.setAlpha(1.0f);
        currentName2.setAlpha(1.0f);
        // 利用不可の場合は立ち入り禁止マークを表示
        if( CharacterSelectTask.GetLpInstance().GetCharacterEnable(selectCharaNo )==false ){
        	keepOutTape1.setAlpha( 1.0f );
        	keepOutTape2.setAlpha( 1.0f );
        }
		
		charaMoveAnimFream = 0;
		// Unlocks input, since no task will run to do it.
		setAnimeFlag = false;
		
	}
	
	/**
	 * Touch handler for touchView; acts only when the CharacterSelectTask sequence number is 3 and
	 * no move or fade holds setAnimeFlag.
	 */
	public void testTouchForView(){
		try{
			if( CharacterSelectTask.GetLpInstance().m_nSeqNo == 3 ){
		    	if( setAnimeFlag==true ){
		    		PUtil.PLog_d("", "触碰操作无效状态");
		    		return;
		    	}
		    	
				// Entry 4 of the touch data is read for the swipe test and entry 0 for the tap
				// position.
				PTouch.TouchData[] touchViewData = PParaboLib.GetPTouchView().getData();

				// スワイプでキャラ移動
			    if(  touchViewData[4].eventType == 5 ){
			    	PUtil.PLog_v("sampleViewController", "滑动操作。角色移动。");
			    	// User input enables both animation and sound, unlike the silent setup in
			    	// setCharacterDisp.
			    	enableMoveAnim = true;
			    	enableSound = true;
	    			setAnimeFlag = true;
	    			// The task is registered before paging so the moves queued by actPageRight or
	    			// actPageLeft are animated; a refused two-character turn removes it again.
	    			view.setTask(this, "charaMoveAnim");
	    			charaMoveAnimCount++;
			    	// A positive exX pages right, anything else left.
			    	if( touchViewData[4].exX>0 ){
			    		debugButtonActionRight();
			    	}else{
			    		debugButtonActionLeft();
			    	}
			    }else
			    if ( touchViewData[0].eventType == 4 && touchViewData[4].eventType == 0 ){
					// A tap selects only if it lands inside the center character's rectangle; see
					// selectCharacter.
					this.enableMoveAnim = true;
					this.enableSound = true;
			    	
			    	selectCharacter( touchViewData[0].x, touchViewData[0].y );
					
				}
			}
		}catch(ArithmeticException e){
			// An ArithmeticException raised anywhere in handling is only logged, and the touch is
			// dropped.
			PUtil.PLog_d(LOG_TAG, "touchView");
		}
	}
	    
}
