/*
 * Staff-roll screen: the constructor tags the root view 202, and build adds one transparent child
 * view meant to hold text; both fade hooks are empty.
 */
package pelvinor.trans.menu;

import baseSystem.iphone.UIView;

import gameSystem.Cmn.vcUnivBase;

import pelvinor.trans.etc.EAGLView;

/**
 * スタッフロールＶＣ
 * 見返し用スタッフロール表示
 */
public class StaffrollVC extends vcUnivBase {

	//ＵＩＶｉｅｗ群
	public UIView textDispView;	//テキスト群を格納しておくＵＩＶｉｅｗ

	//其他
	public EAGLView vwEAGL;	//ＥＡＧＬＶｉｅｗ

	/**
	 * コンストラクタ
	 */
	public StaffrollVC(){
		//このuviewにタグを振っておく。
		this.view.tag = 202;

		//オブジェクト生成
		build();
	}

	/**
	 * オブジェクト生成
	 */
	@Override
	public void build() {
		//透明なviewを用意する
		textDispView = new UIView();
		// 480 by 272 doubled, which is 960 by 544 at viewScale 1.
		textDispView.setFrame(0, 0, 480*viewScale*2, 272*viewScale*2);
		textDispView.setAlpha(0);

		this.view.addSubview(textDispView);
	}

	//vcUnivBase
	//フェードイン開始時の処理
	@Override
	public void InitFadein(int nFrame){
	}

	//フェードアウト開始時の処理
	@Override
	public void InitFadeout(int nFrame){
	}

}
