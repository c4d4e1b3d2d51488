/*
 * Holds one lazily created instance that owns the engine subsystems: touch, sound, GL view and
 * renderer, shader, texture, polygon data, font, dialog, progress bar and the other libraries.
 * Static getters and static wrappers forward to private instance methods. CreateSystem resets
 * other modules' global state, clears the handler lists, reads device info and picks font and
 * texture quality from the screen width. It then builds each subsystem and runs restart.ON428.
 * ReconfigureParaboSystem later rebuilds only the context-bound parts and carries the renderer's
 * procedure lists over. Handlers registered by object and method name run in registration order on
 * Suspend and Resume, but only while isActive is set.
 */
package baseSystem;

import android.content.Context;
import android.os.Environment;

import baseSystem.PGl.PDelayLoad;
import baseSystem.PGl.PDelayTask;
import baseSystem.PGl.PGl3d;
import baseSystem.PGl.PPoly;
import baseSystem.PGl.PRenderer;
import baseSystem.PGl.PShader;
import baseSystem.PGl.PTexture;
import baseSystem.font.PFont;
import baseSystem.sound.PSound;
import baseSystem.task.PTask;
import baseSystem.touch.PTouch;
import baseSystem.util.PDialogmess;
import baseSystem.util.PLoader;
import baseSystem.util.PProgress;
import baseSystem.util.PProgressBar;
import baseSystem.util.PReflection;
import baseSystem.util.PReflection.RefData;
import baseSystem.util.PUtil;

import java.util.ArrayList;

import pelvinor.android428google.Proj428Activity;

/**
 * パラボライブラリシステム
 */

public class PParaboLib {
	private static final String LOG_TAG = PParaboLib.class.getSimpleName();

	/** シングルトンパターンを適用するためにインスタンスを格納する変数 */
	private static PParaboLib ins = null;

	/** パラボラに含まれるライブラリのインスタンス */
	// PSound
	PSound					sound 	= null;
	// PTouch
	PTouch					touch	= null;
	// PGl
	PGl3d					glView  = null;
	// PGl
	PRenderer 				render = null;
	// PGl
	PShader					shader     = null;
	PTexture				texture	   = null;
	PPoly					polyData   = null;
	// ゲームメインタスク
	PTask					mainTask      = null;
	// PFont
	PFont					pfont		 = null;

	PDialogmess 			dialog		 = null;

	PProgressBar 			progress	= null;

	// 他ライブラリの生成
	OtherLibs				otherLib 	= null;

	// ﾗｲﾌﾞﾗﾘｲﾍﾞﾝﾄ機構
		//最小化前
		ArrayList<RefData> suspendProc	= new ArrayList<>();
		//最大化時
		ArrayList<RefData> resumeProc	= new ArrayList<>();

	/**
	 * Static, so it outlives the instance. CreateSystem and ReconfigureParaboSystem set it, only
	 * DeleteParaboLib clears it, and it gates _Suspend and _Resume.
	 */
	static boolean isActive	= false;

	/**
	 *	ParaboLibのインスタンスを返す
	 */
	public static PParaboLib GetIns(){
		// The first access through any getter or wrapper creates the instance. The private
		// constructor leaves every subsystem null until CreateSystem fills them.
		if (ins == null)	ins = new PParaboLib();
		return ins;
	}
	
	/**
	 * ParaboLibのインスタンスを返す
	 */
	public static PParaboLib instance()
	{
		return GetIns();
	}

	private PParaboLib(){
	}

	/**
	 * ゲームビューを返す
	 */
	public static PGl3d GetPGlView(){
		return GetIns().glView;
	}

	/**
	 * サウンドを返す
	 */
	public static PSound GetPSoundView(){
		return GetIns().sound;
	}

	/**
	 * タッチを返す
	 */
	public static PTouch GetPTouchView(){
		return GetIns().touch;
	}

	/**
	 * プログレス系
	 */
	public static PProgressBar GetProgressView()
	{
		return GetIns().progress;
	}

	/**
	 * メインゲーム取得
	 */
	public static PTask GetMainGameTask()
	{return GetIns().mainTask;}
	
	/**
	 * These return null before CreateSystem and after DeleteParaboLib, because the fresh instance
	 * starts with null fields.
	 */
	public static PShader getPShader()				{	return GetIns().shader;	}
	public static PTexture getPTexture()			{	return GetIns().texture;	}
	public static PPoly getPPoly()				{	return GetIns().polyData;	}
	public static PFont getFont()				{	return GetIns().pfont;	}
	public static PDialogmess getDialogXCtrl() {	return GetIns().dialog;	}

	public static OtherLibs getOtherLibs(){
		return GetIns().otherLib;
	}

	// API のラッピング
	/**
	 * システムの構築
	 */
	public static boolean CreateSystem(Proj428Activity act, Context _context){
		return GetIns()._CreateParaboSystem(act, _context);
	}

	/**
	 * システムの再活性化
	 */
	public static boolean ReconfigureParaboSystem(Proj428Activity act, Context _context)
	{
		return GetIns()._reconfigureParaboSystem(act, _context);
	}

	/**
	 *	フォントの更新
	 */
	public static void UpDateSystem(){
		GetIns()._UpDateParaboSystem();
	}

	/**
	 * メインゲームの設定
	 */
	public static void SetMainGame(PTask mainGame){
		GetIns()._SetMainGame(mainGame);
	}

	/**
	 * メインゲームの取得
	 */
	public static PTask GetMainGame(){
		return GetIns()._GetMainGame();
	}

	/**
	 * 最小化時エミュレーション用
	 */
	public static void Suspend(boolean gameStop){
		GetIns()._Suspend(gameStop);
	}
	public static void Resume(boolean gameStop){
		GetIns()._Resume(gameStop);
	}

	/**
	 * イベント登録・破棄
	 */
	public static void RegEventToSuspend(Object obj, String method){
		GetIns()._RegEventToSuspend(obj, method);
	}
	public static void RegEventToResume(Object obj, String method){
		GetIns()._RegEventToResume(obj, method);
	}
	public static void DeleteEventToSuspend(Object obj, String method){
		GetIns()._DeleteEventToSuspend(obj, method);
	}
	public static void DeleteEventToResume(Object obj, String method){
		GetIns()._DeleteEventToResume(obj, method);
	}

	/**
	 * インスタンス削除
	 */
	public static void DeleteParaboLib(){
		GetIns()._DeleteParaboLib();
		if(ins != null){
			ins._DeleteParaboLib();
			isActive = false;
		}
		// Dropping the instance means the next GetIns builds a fresh one with empty handler lists.
		ins = null;

	}

	public static void UnBindLib(){
		// Checks ins directly rather than calling GetIns, so unbinding before creation does not
		// construct an instance.
		if(ins != null){
			ins._UnBindLib();
		}
	}

	/**
	 * サードパーティライブラリの削除
	 */
	public static void DeleteOtherLib(){
		GetIns()._DeleteOtherLib();
	}


	/**
	 * システム部
	 */
	private boolean _reconfigureParaboSystem(Proj428Activity act, Context _context)
	{

		// Device info is pointed at the new activity before any view is rebuilt.
		PDeviceInfo.GetIns().setActivity(act, _context);

		touch = new PTouch(_context);
		sound = new PSound(_context);
		// The old renderer's loop handlers go; the new renderer registers its own.
		_DeleteEventToResume( render, "startGameMainThread" );
		_DeleteEventToSuspend( render, "killGameMainThread" );
		glView = new PGl3d(_context);
		progress = new PProgressBar(_context);

		// render still refers to the old renderer here. Its pre, render and end procedure lists
		// are read before render is replaced, then installed on the new GL view's renderer, so
		// registered drawing callbacks survive the rebuild. This requires that CreateSystem has
		// run and DeleteParaboLib has not run since.
		ArrayList<RefData> listPre = render.getPreProcList();
		ArrayList<RefData> listRender = render.getRenderProcList();
		ArrayList<RefData> listEnd = render.getEndProcList();

		render = glView.getRenderer();
		render.overridePreProcList(listPre);
		render.overrideRenderProcList(listRender);
		render.overrideEndProcList(listEnd);

		// 他ライブラリの生成
        otherLib = new OtherLibs();
			PUtil.PLog_v( "ParoboLib", "set google Librily");
		otherLib.create(2);     // google

        // Sets isActive true, so registered suspend and resume handlers run again.
        isActive = true;

		return true;
	}

	private boolean _CreateParaboSystem(Proj428Activity act, Context _context){

		// Other modules' statics, including the error codes, are reset before anything is read.
		// Clearing the handler lists stops handlers from an earlier session from firing.
		initGlobal();
		initEvent();



		//ﾃﾞﾊﾞｲｽ情報を、取得
		PDeviceInfo.initDeviceInfo(act, _context);

		// ファイルローダ再初期化
		PLoader.Init();
		// Contextのセット
		PLoader.CreateIns(_context);

		// フォント品質のチェック >>
		if (PDeviceInfo.getWidth() < 900){


				PUtil.PLog_v(LOG_TAG, "文字精度を中に設定します。");
				// PEnv values are set here because the PFont constructor below reads them. Below a
				// width of 900, texture quality is 2 when storage path 1 equals the primary
				// external storage path and 1 otherwise. For example, a width of 720 with matching
				// paths gives font buffer 512, font quality 1 and texture quality 2.
				PEnv.PFONT_BUFF_SIZE = 512;
				PEnv.PFONT_QUALITY = 1;
				String otherSDPath = PDeviceInfo.getExternalStoragePath(1);
				if (otherSDPath.equals(Environment.getExternalStorageDirectory().getPath())){


						PUtil.PLog_v(LOG_TAG, "テクスチャ精度を中に設定します。");
						PEnv.TEXTURE_QUALITY = 2;
				} else {


						PUtil.PLog_v(LOG_TAG, "テクスチャ精度を高に設定します。");
						PEnv.TEXTURE_QUALITY = 1;
				}
		} else {

				PUtil.PLog_v(LOG_TAG, "文字精度を高に設定します。");
				// At width 900 or more, the font buffer doubles to 1024 with quality 2, and
				// texture quality is always 1.
				PEnv.PFONT_BUFF_SIZE = 1024;
				PEnv.PFONT_QUALITY = 2;

				PUtil.PLog_v(LOG_TAG, "テクスチャ精度を高に設定します。");
				PEnv.TEXTURE_QUALITY = 1;
		}
		// ｜ フォント品質のチェック <<


		//クラスインスタンスの生成
		shader  = new PShader();
		texture	= new PTexture(90);
		polyData	= new PPoly();
		pfont	=new PFont(PEnv.PFONT_BUFF_SIZE , PEnv.PFONT_QUALITY
										, PEnv.PFONT_SEG_NUM);
		dialog = new PDialogmess();
		otherLib = new OtherLibs();
		touch = new PTouch(_context);
		sound = new PSound(_context);
		glView = new PGl3d(_context);
		progress = new PProgressBar(_context);
		// render comes from the GL view, so it is only valid after glView has been constructed.
		render = glView.getRenderer();

		PDelayLoad.Instance();
		PDelayTask.Instance();

		PProgress.UseProgress();
		
		// 他ライブラリの生成
			PUtil.PLog_v( "ParoboLib", "set google Librily");
		otherLib.create(2);     // google
		// Game-side global state is reset only after all subsystems exist.
		restart.ON428();
		
		isActive = true;
		return true;
	}

	private void _UpDateParaboSystem(){

		// PFONTの更新
		pfont.flash();

		return;
	}

	private void _SetMainGame(PTask mainGame)
	{
		mainTask = mainGame;
		// The task is both stored and handed to the renderer. render must already exist, so this
		// works only after CreateSystem.
		render.setFunc( mainTask );
	}

	private PTask _GetMainGame()
	{
		return mainTask;
	}

	private void initGlobal(){
		PUtil.initGlobal();
		PDeviceInfo.InitGlobal();
		PLoader.InitGlobal();
		PDelayLoad.initGlobal();
		PDelayTask.initGlobal();
		PError.InitGlobal();
	}

	private void initEvent(){
		mainTask = null;

		if( suspendProc != null ) {
			suspendProc.clear();
		}

		if( resumeProc != null ) {
			resumeProc.clear();
		}
	}

	private void _UnBindLib(){
		if( render != null ) {
			// Stops the game loop thread and the unsynchronised delay tasks but keeps every
			// subsystem instance, unlike _DeleteParaboLib.
			render.killGameMainThread();
		}
		PDelayTask.AllkillUnSyncTask();
	}

	/**
	 * 他ライブラリ単体の消去
	 */
	private void _DeleteOtherLib(){
		if( otherLib != null ) {
			otherLib.delete(1);
		}
		otherLib = null;
	}
	
	private void _DeleteParaboLib(){

		PProgress.UnUseProgress();

		// ゲームループスレッド停止
		if( render != null ) {
			// The game loop thread is stopped before touch, sound and the GL view are deleted.
			render.killGameMainThread();
		}

		// 他ライブラリの消去
		if( otherLib != null ) {
			otherLib.delete(1);
			otherLib.delete(2);
		}

		// 各システムの終了処理及び消去
		if( touch != null ) 			touch.delete();
		if( sound != null ) 			sound.delete();
		if( glView != null ) 			glView.delete();
		
		_DeleteOtherLib();

		// 各クラスのデリート
		shader 		= null;
		texture		= null;
		polyData	= null;
		pfont		= null;
		dialog		= null;
		touch 		= null;
		sound		= null;
		glView		= null;
		render      = null;

		PLoader.InitGlobal();

		PDeviceInfo.Delete();

		return;
	}

	private void _Suspend(boolean gameStop){

		if( isActive ) {
			PUtil.PLog_v( LOG_TAG, "exec suspend" );
			// Each RefData is executed in registration order, and its method name and class are
			// logged after it runs.
			for (RefData rd : suspendProc) {
				rd.exec();
				PUtil.PLog_v( "Suspend", "FuncName:" + rd.methodName + "   Class:" + rd.obj.getClass().getSimpleName());
			}
		}
	}


	private void _Resume(boolean gameStop){
		if( isActive ) {

			PUtil.PLog_v( LOG_TAG, "exec resume" );

			for (RefData rd : resumeProc) {
				rd.exec();
			}
		}
	}

	private void _RegEventToSuspend(Object obj, String method){
		// Duplicates are not checked, so registering the same object and method twice makes it run
		// twice.
		suspendProc.add( PReflection.getMethod(obj, method) );
	}

	private void _RegEventToResume(Object obj, String method){
		resumeProc.add( PReflection.getMethod(obj, method) );
	}

	private void _DeleteEventToSuspend(Object obj, String method){
		// Only the first matching entry is removed, and an unmatched pair leaves the list
		// unchanged. The loop has to break right after remove, because continuing a for-each over
		// a list just modified would throw ConcurrentModificationException.
		int idx = 0;
		for(RefData rd : suspendProc){
			if(rd.equals(obj, method)){
				rd.clear();
				suspendProc.remove(idx);
				break;
			}
			idx++;
		}
	}

	private void _DeleteEventToResume(Object obj, String method){
		// Same first-match removal as _DeleteEventToSuspend, applied to the resume list.
		int idx = 0;
		for(RefData rd : resumeProc){
			if(rd.equals(obj, method)){
				rd.clear();
				resumeProc.remove(idx);
				break;
			}
			idx++;
		}
	}
}
