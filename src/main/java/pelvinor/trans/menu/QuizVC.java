/*
 * Runs a quiz screen where the player answers each question by tapping a kana keyboard laid out
 * from a grid table. The constructor calls build, which lays out the logo, buttons, labels and key
 * images and registers upDateQuiz as the view task. It then calls viewDidLoad, which adds the key
 * popup, subscribes actNowMoji and actSelected to the keyboard's notifications and loads the first
 * question. Touches on a transparent overlay go to the vwKeyboard, whose notifications move the
 * popup and edit strInput, and actSelected copies strInput into answerField. btnOkAction compares
 * answerField's text with the answer table entry for m_QuizNo and reports the result to Quiz,
 * while upDateQuiz pulses the logo and restores the placeholder when the input is empty.
 */
package pelvinor.trans.menu;

import baseSystem.PParaboLib;
import baseSystem.font.POrigFont;
import baseSystem.iphone.NSDictionary;
import baseSystem.iphone.NSNotificationCenter;
import baseSystem.iphone.NSString;
import baseSystem.iphone.NSValue;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UILabel;
import baseSystem.iphone.UIView;
import baseSystem.touch.PTouch;
import baseSystem.util.PUtil;

import gameSystem.Cmn.nnsButton;
import gameSystem.Cmn.vcUnivBase;
import gameSystem.Sample.vwKeyBig;
import gameSystem.Sample.vwKeyboard;

import imageMat.matBonus;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.etc.EAGLView;

public class QuizVC extends vcUnivBase
{
	public EAGLView vwEAGL;
	
	public UILabel qLabel;			/**<ヘッドラベル				*/
	public UILabel questionLabel;
	public UILabel aLabel;			/**<ヘッドラベル				*/

	public UIImageView QuizLogo;
	
	/**
	 * Key pitch in x and y, 80 and 50 units times viewScale, the same steps build uses for px and
	 * py1; actNowMoji multiplies it by the key's grid column and row to place the popup.
	 */
	public float[] szKeyTop = new float[]{40*viewScale*2,25*viewScale*2};
	
	/**
	 * Text typed so far; null until changeMondai sets it to empty, which is why upDateQuiz checks
	 * for null, and kept at most MAX_INPUT_LEN characters by actSelected.
	 */
	public String strInput;
	
	public nnsButton btnOk;			//!<決定ボタン
	
	/**
	 * 0 while the logo at tag 256 fades in, 1 while it fades out; upDateQuiz flips it at each end.
	 */
	public int fadeLogoFlg = 0;
	/**
	 * Alpha step per upDateQuiz call, so a fade from 0 to 1 takes 100 calls and a full pulse in
	 * and out takes about 200.
	 */
	public float QUIZ_LOGE_FADE = 0.01f;
	
	
	public UILabel answerField;
	/**
	 * Index into the question and answer tables, set from Quiz in changeMondai and read again by
	 * btnOkAction.
	 */
	public int m_QuizNo;
	public nnsButton btnCancel;			//!<終了ボタン

	public vwKeyboard vwKeyArea;
	
	/**
	 * Appending stops once strInput has this many characters; deletes and toggles never make it
	 * longer.
	 */
	public final static int MAX_INPUT_LEN=12;
	public UIImageView ivKeyBack;
	public vwKeyBig vwNowMoji;
	
	/**
	 * Key characters by row, read by pos2str at column x of row y. The full-width space marks a
	 * cell that types nothing, and the last column holds the two halves of each tall key, 削/除 and
	 * 変/換.
	 */
	private String[] posStr = new String[]
	{
		"１２３４５６７８９０削",
		"あかさたなはまやらわ除",
		"いきしちにひみ　りを変",
		"うくすつぬふむゆるん換",
		"えけせてねへめ　れー　",
		"おこそとのほもよろ　　"
	};
	/**
	 * Key kind per cell, indexed [y][x] like posStr: 1 is a normal key, 2 the top cell of a key
	 * two rows high, and 0 or 9 draw nothing, 9 marking a cell a tall key covers. Column 10 holds
	 * no 1, which the [10][6] normal-key array in build relies on.
	 */
	private int[][] position =
	{
		{1,1,1,1,1,1,1,1,1,1,2},
		{1,1,1,1,1,1,1,1,1,1,9},
		{1,1,1,1,1,1,1,0,1,1,2},
		{1,1,1,1,1,1,1,1,1,1,9},
		{1,1,1,1,1,1,1,0,1,1,9},
		{1,1,1,1,1,1,1,1,1,9,9},
	};

	/**コンストラクタ
	 * 
	 */
	public QuizVC()
	{
		build();
		viewDidLoad();
	}

	/**
	 * Returns the single character at column x of row y; x must be 0 to 10 and y 0 to 5 or
	 * substring throws.
	 */
	public String pos2str(int x,int y)
	{
		return posStr[y].substring(x,x+1);
	}
	
	/**
	 * The table is row-first, so the arguments are swapped when indexing.
	 */
	public int pos2key(int x,int y)
	{
		return position[y][x];
	}
	
	/**構築処理
	 * 
	 */
	@Override
	public void build()
	{
		view.setBgColor(0.0f, 0.0f, 0.0f);
		view.setAlpha(1);
	
	// Logo region of quiz_mat.png stretched over the top area; upDateQuiz finds it again by tag
	// 256, so that tag must stay unique in view.
	UIImage backimg = new UIImage("quiz_mat.png",128,0,384,110);
	UIImageView Quizbackimg = new UIImageView();
	Quizbackimg.tag = 256;
	Quizbackimg.setUIImage( backimg );
	Quizbackimg.setFrame(0*viewScale,0*viewScale,960*viewScale, 320*viewScale);
	Quizbackimg.setContentMode(0);
	Quizbackimg.setAlpha(0);		//初期値
	fadeLogoFlg = 0;					//実行状態をセット
	view.addSubview(Quizbackimg);
	
	// upDateQuiz uses vwKeyArea, created further down, and vwNowMoji, created in viewDidLoad;
	// viewDidLoad also calls it directly once both exist.
	view.setTask(this,"upDateQuiz");

		btnCancel = new nnsButton();
		btnCancel.setFrame(780*viewScale, 10*viewScale, 160*viewScale, 62*viewScale);
		btnCancel.regDidSelectFunc(this,"btnCancelAction");
		btnCancel.setTitle("结束");
		btnCancel.setFontSize((int)(30*viewScale));
		btnCancel.setFontType(POrigFont.getData("SkipStd-B"));
		btnCancel.getTitleFont(0).size = (int)(30*viewScale);
		btnCancel.getTitleFont(0).setColor(255,255,255);
		btnCancel.getTitleFont(1).size = (int)(30*viewScale);
		btnCancel.getTitleFont(1).setColor(102,102,102);
		view.addSubview(btnCancel);
		
		btnOk = new nnsButton();
		btnOk.setFrame(640*viewScale, 182*viewScale, 300*viewScale, 62*viewScale);
		btnOk.regDidSelectFunc(this,"btnOkAction");
		btnOk.setTitle("回答");
		btnOk.setFontSize((int)(30*viewScale));
		btnOk.setFontType(POrigFont.getData("SkipStd-B"));
		btnOk.getTitleFont(0).size = (int)(30*viewScale);
		btnOk.getTitleFont(0).setColor(255,255,255);
		btnOk.getTitleFont(1).size = (int)(30*viewScale);
		btnOk.getTitleFont(1).setColor(102,102,102);
		view.addSubview(btnOk);
		
		qLabel = new UILabel();
		qLabel.tag = 1;
		qLabel.setFrame(28*viewScale, 70*viewScale, 84*viewScale, 62*viewScale);
		qLabel.setText("Q.");
		qLabel.setTextAlignment(1);
		qLabel.getFont().size = (int)(34*viewScale);
		qLabel.getFont().setColor(255,127,0);
		view.addSubview(qLabel);
		
		aLabel = new UILabel();
		aLabel.tag = 1;
		aLabel.setFrame(28*viewScale, 182*viewScale, 84*viewScale, 62*viewScale);
		aLabel.setText("A.");
		aLabel.setTextAlignment(1);
		aLabel.getFont().size = (int)(34*viewScale);
		aLabel.getFont().setColor(255,127,0);
		view.addSubview(aLabel);
		
		// Sits 2 units outside answerBgView on every side (126,180,486,66 against 128,182,482,62),
		// giving the answer box a black border.
		UIView blackLine = new UIView();
		blackLine.setFrame(126*viewScale, 180*viewScale, 486*viewScale, 66*viewScale);
		blackLine.setBgColor(0x00,0x00,0x00);
		blackLine.setAlpha(1.0f);
		view.addSubview(blackLine);

		UIView answerBgView = new UIView();
		answerBgView.setFrame(128*viewScale, 182*viewScale, 482*viewScale, 62*viewScale);
		answerBgView.setBgColor(0x55,0x55,0x55);
		answerBgView.setAlpha(1.0f);
		view.addSubview(answerBgView);
		
		// Shows either the placeholder in grey or strInput in white; btnOkAction compares its
		// text, not strInput, with the answer.
		answerField = new UILabel();
		answerField.setFrame(128*viewScale, 182*viewScale, 482*viewScale, 62*viewScale);
		answerField.setText("１２文字まで入力できます");
		answerField.setTextAlignment(1);
		answerField.getFont().size = (int)(30*viewScale);
		answerField.getFont().setColor(0xaa,0xaa,0xaa);
		answerField.setAlpha(0.5f);
		view.addSubview(answerField);

		questionLabel = new UILabel();
		questionLabel.setFrame(128*viewScale, 40*viewScale, 728*viewScale, 124*viewScale);
		questionLabel.setText("１２３４５６７８９０１２３４５６７８９０１２");
		questionLabel.setTextAlignment(1);
		questionLabel.getFont().size = (int)(30*viewScale);
		questionLabel.getFont().setColor(255,127,0);
		view.addSubview(questionLabel);
		
		UIImage keybackimg = new UIImage("quiz_mat.png",0,137,80,50);
		ivKeyBack = new UIImageView();
		ivKeyBack.tag = 5;
		ivKeyBack.setUIImage(keybackimg);
		ivKeyBack.setFrame( 0*viewScale,320*viewScale,960*viewScale,320*viewScale);		//長方形指定
		ivKeyBack.setContentMode(0);
		view.addSubview(ivKeyBack);
		
		UIImage lkey1img = new UIImage("quiz_mat.png",0,244,80,50);
		UIImage lkey2img = new UIImage("quiz_mat.png",433,235,78,97);
		
		UIImageView[][] lkey1View = new UIImageView[10][6];
		UIImageView[] lkey2View = new UIImageView[2];
		// Top-left of the key grid; the same frame goes to vwKeyArea and to touchView so touch
		// input and drawn keys share one area.
		int x_offset = (int)(40*viewScale);
		int y_offset = (int)(330*viewScale);
		vwKeyArea = new vwKeyboard();
		float[] frame = new float[] {x_offset,y_offset,440*2*viewScale,150*2*viewScale};
		float[] setOfs = new float[]{view.frame[0],view.frame[1]};
		PUtil.PLog_d("","**************************************");
		PUtil.PLog_d("","setOfs[0]"+setOfs[0]);
		PUtil.PLog_d("","setOfs[1]"+setOfs[1]);
		vwKeyArea.initWithFrame(frame,setOfs);
		vwKeyArea.setFrame(frame);
		for(int y=0;y<6;y++)
		{
			for(int x=0;x<11;x++)
			{
				// Example with viewScale 1: key x=3, y=2 lands at (40+240, 330+100) = (280, 430),
				// one 80 by 50 cell per grid step.
				float px = x_offset + x*40*2*viewScale;
				float py1 = y_offset + y*25*2*viewScale;
				switch(pos2key(x,y))
				{
					case 1:
						lkey1View[x][y] = new UIImageView();
						lkey1View[x][y].tag = 5;
						lkey1View[x][y].setUIImage(lkey1img);
						lkey1View[x][y].setFrame( px,py1,80*viewScale,50*viewScale);		//長方形指定
						lkey1View[x][y].setContentMode(1);
						view.addSubview(lkey1View[x][y]);
			
						UILabel bkey1 = new UILabel();
						bkey1.tag = 1;
						bkey1.setFrame( 0,0,80*viewScale,50*viewScale);		//長方形指定;
						bkey1.setText(pos2str(x,y));
						bkey1.setTextAlignment(0);
						bkey1.getFont().size = (int)(40*viewScale);
						bkey1.getFont().setColor(255,255,255);
						bkey1.exclusiveTouch = true;
						bkey1.userInteractionEnabled = true;
						
						lkey1View[x][y].addSubview(bkey1);
						
						break;
					case 2:
						// Tall keys occur only at rows 0 and 2, so y/2 gives slots 0 and 1 of
						// lkey2View, and py2 = y_offset + idx*100*viewScale equals the row's own
						// y; the key is 100 high and covers the row below, whose cell is marked 9.
						int idx = y/2;
						float py2 = y_offset + idx*50*2*viewScale;
						lkey2View[idx] = new UIImageView();
						lkey2View[idx].tag = 5;
						lkey2View[idx].setUIImage(lkey2img);
						lkey2View[idx].setFrame(px ,py2,80*viewScale,100*viewScale);		//長方形指定
						lkey2View[idx].setContentMode(1);
						lkey2View[idx].exclusiveTouch = true;
						lkey2View[idx].userInteractionEnabled = true;
						view.addSubview(lkey2View[idx]);						
						String tmpStr = pos2str(x,y);
						// Only the 削 key gets the backspace icon and only the 変 key gets the ゛, ゜
						// and 小 labels, both drawn over the lkey2img background.
						if(tmpStr.compareTo("削") == 0)
						{
							
							UIImage keybs = new UIImage("quiz_mat.png",184,139,49,33);
							UIImageView keybsview = new UIImageView();
							keybsview.tag = 5;
							keybsview.setUIImage(keybs);
							keybsview.setFrame( 10*viewScale,24*viewScale,60*viewScale,50*viewScale);		//長方形指定
							keybsview.setContentMode(0);
							lkey2View[idx].addSubview(keybsview);						
						}
						
						if(tmpStr.compareTo("変") == 0)
						{
							UILabel henkey = new UILabel();
							henkey.tag = 1;
							henkey.setText("゛");
							henkey.setTextAlignment(1);
			    			henkey.getFont().size = (int)(40*viewScale);
			    			henkey.getFont().setColor(255,255,255);
			    			int len1 = henkey.getFont().measureStringLen("゛");

							UILabel hen2key = new UILabel();
			    			hen2key.tag = 1;
			    			hen2key.setText("゜");
			    			hen2key.setTextAlignment(1);
			    			hen2key.getFont().size = (int)(40*viewScale);
			    			hen2key.getFont().setColor(255,255,255);
			    			int len2 = henkey.getFont().measureStringLen("゜");
							int i = (53-(len1+len2))/2;
			    			henkey.setFrame( 24*viewScale,14*viewScale,80*viewScale,50*viewScale);		//長方形指定
			    			hen2key.setFrame(50*viewScale,14*viewScale,80*viewScale,50*viewScale);		//長方形指定
			    			lkey2View[idx].addSubview(henkey);
			    			lkey2View[idx].addSubview(hen2key);
							
							UILabel hen3key = new UILabel();
							hen3key.tag = 1;
			    			hen3key.setFrame( 0*viewScale,34*viewScale,80*viewScale,50*viewScale);		//長方形指定
			    			hen3key.setText("小");
			    			hen3key.setTextAlignment(0);
			    			hen3key.getFont().size = (int)(40*viewScale);
			    			hen3key.getFont().setColor(255,255,255);
			    			lkey2View[idx].addSubview(hen3key);
			    			
							
						}
						break;
				}
		
			}
		}
		
		// Transparent overlay over the whole key grid; it takes the touches instead of the
		// individual key views and hands them to bkeyAction and bkeyCancellAction.
		UIView touchView = new UIView();
		touchView.setFrame(frame);
		touchView.setAlpha(0);
		touchView.exclusiveTouch = true;
		touchView.userInteractionEnabled = true;
		touchView.addTarget(this,"bkeyAction",0);
		touchView.addTarget(this,"bkeyCancellAction",10);
		view.addSubview(touchView);
		
	}

	public void removeObserver()
	{
		// Undoes both addObserver calls made in viewDidLoad.
		NSNotificationCenter.defaultCenter().removeObserver(this);
		PUtil.PLog_d("","removeObserver終了");
	}
	
	/**
	 * Ends the quiz through the shared Quiz instance; actBtnCancel does the same.
	 */
	public void btnCancelAction()
	{
		Quiz.GetLpQuiz().OperationQuizCancel();
	}

	public void btnOkAction()
	{
		// An empty answer is refused with sound 4, the sound actSelected plays for refused edits,
		// and Quiz is not told.
		if(strInput.length() == 0)
		{
			AppDelegate_Share.getIns().playSysSE(4);			
		}
		else
		{
	    	//クイズを解答
	    	String setStr = new String(quiz_txt.quiztxt_kotaetbl[m_QuizNo]);
	    	String expected = setStr;
	    	
	    	// actSelected sets the label to strInput whenever strInput is nonempty, so here the
	    	// label matches the typed text; the result goes to Quiz as true or false.
	    	if( answerField.getLabel().equals(expected)	)
	    	{
		    	Quiz.GetLpQuiz().OperationQuizOk(true);
	    	}
			else
			{
		    	Quiz.GetLpQuiz().OperationQuizOk(false);
			}
		}
	}
	
	public void bkeyAction()
	{
		PUtil.PLog_d("QuizVC","touchForView");
		// Reads the current touch list from the shared touch view instead of an argument and
		// passes it on to the keyboard.
		PTouch.TouchData[] td = PParaboLib.GetPTouchView().getData();
		vwKeyArea.touchForView(td);
	}
	public void bkeyCancellAction()
	{
		PUtil.PLog_d("QuizVC","touchForView");
		PTouch.TouchData[] td = PParaboLib.GetPTouchView().getData();
		vwKeyArea.touchCanceForView(td);
	}	
	@Override
	public void viewDidLoad()
	{
		super.viewDidLoad();
	
		// キーボード大枠処理
		float[] rectMojiWaku = new float[]{0,0,viewScale*80*2,viewScale*80*2};
		// Key popup, 160 units square times viewScale, kept hidden until actNowMoji shows it over
		// the pressed key.
		vwNowMoji= new vwKeyBig(); 
		vwNowMoji.initWithFrame(rectMojiWaku);
		vwNowMoji.hidden = true;
		view.addSubview(vwNowMoji);
		
		// キーボード大枠処理
		NSNotificationCenter.defaultCenter().addObserver(this, "actNowMoji", "notifyNowMoji", null);
		// キーボード選択処理
		NSNotificationCenter.defaultCenter().addObserver(this, "actSelected", "notifySelected", null);
		
		// Only the logo image is taken from matBonus, and release follows once QuizLogo holds it.
		matBonus bonus = new matBonus();
        QuizLogo = new UIImageView();
        QuizLogo.setUIImage( bonus.imgPartQuiz(8) );
		bonus.release();
	      
		// Called once here before changeMondai, while strInput is still null; upDateQuiz skips the
		// placeholder step in that case.
		upDateQuiz();
		
		changeMondai(); // クイズの問題を取得
		
		// The last setText overwrites the empty text, leaving the placeholder on a dark grey box
		// at 0.9 alpha.
		answerField.setUserInteractionEnabled(false);
		answerField.setText("");
		answerField.setAlpha( 1.0f * 0.9f );
		answerField.setBgColor(0x54,0x54,0x54);
		answerField.setText("１２文字まで入力できます");	
	}


	// キーボード選択文字
	public void actNowMoji(Object sender)
	{
		//-------------------------------------------
		try
		{
			// リスナーから情報を取得
			NSNotificationCenter.UISender sd = (NSNotificationCenter.UISender)sender;
			// userInfo carries param, the key's character, and pos, its grid column and row; a
			// negative coordinate is ignored.
			NSDictionary dict = (NSDictionary)sd.userInfo;
			//パラメータを取得
			NSString strMoji = (NSString)dict.getData("param");
			NSValue pos = (NSValue)dict.getData("pos");
			int x = (int)pos.data[0];
			int y = (int)pos.data[1];
			
			if(x >= 0 && y >= 0)
			{
				// 画像範囲作成
				boolean flgDisp = true;
				// Blank cells type nothing, so no popup is shown for them, though the frame below
				// is still moved.
				if(strMoji.data.equals("　"))
				{
					flgDisp = false;
				}
				
				if (flgDisp)
				{
					vwNowMoji.hidden = false;
					vwNowMoji.strKey = strMoji.data;
					vwNowMoji.setNeedsDisplay();
				}
				else
					vwNowMoji.hidden = true;
				
					
				// With viewScale 1, grid at (40,330) and key x=2, y=3: x = 40+160-40 = 160 and y =
				// 330+150-160+8 = 328, so the 160-wide popup is centred on the key (200 to 280)
				// and its bottom edge (488) overlaps the key's top (480) by 8.
				float[] rectMojiWaku = new float[]{0,0,80*viewScale*2,80*viewScale*2};
				
				rectMojiWaku[0] += vwKeyArea.frame[0]+szKeyTop[0]*x - 20*viewScale*2;
				rectMojiWaku[1] += vwKeyArea.frame[1]+szKeyTop[1]*y - 80*viewScale*2+4*viewScale*2;
				
				if(vwNowMoji==null)
				{
					PUtil.PLog_d("","vwNowMoji == null");
				}
				vwNowMoji.frame = rectMojiWaku;
				vwNowMoji.drawRect(rectMojiWaku);
			}
		}
		//-------------------------------------------
		catch( NullPointerException e ){
	   	     e.printStackTrace();
	    }
		catch( Exception e ){
	      e.printStackTrace();
	    }
	}

	// キーボード選択処理
	public void actSelected(Object sender)
	{
		//-------------------------------------------
		try
		{
			NSNotificationCenter.UISender sd = (NSNotificationCenter.UISender)sender;
			// Same userInfo layout as actNowMoji; each selection hides the popup, then flgSyori
			// makes sure only one of the edits below applies.
			NSDictionary dict = (NSDictionary)sd.userInfo;
			//パラメータを取得
			NSString strMoji = (NSString)dict.getData("param");
			NSValue pos = (NSValue)dict.getData("pos");
			int x = (int)pos.data[0];
			int y = (int)pos.data[1];
			
			if(x >= 0 && y >= 0)
			{
				PUtil.PLog_d("QuizVC","x == "+x);
				PUtil.PLog_d("QuizVC","y == "+y);
				vwNowMoji.hidden = true;
				
				boolean flgSyori = false;
				strMoji.data = ""+strMoji.data;
				PUtil.PLog_d("QuizVC","strMoji == "+strMoji.data);
				
				// Both characters of the tall key's column toggle. The last character of strInput
				// is replaced by toggleMoji's result, sound 1 plays only if it changed, and an
				// empty input plays sound 4.
				if(strMoji.data.equals("変") || strMoji.data.equals("換"))
				{
					flgSyori = true;
					if(strInput.length() >= 1)
					{
						String strBuf = strInput.substring(strInput.length()-1,strInput.length());
						String strMae = strBuf;
						strBuf = toggleMoji(strBuf);
						PUtil.PLog_d("Quiz","strBuf == "+strBuf);
						StringBuilder setbuild = new StringBuilder();
						setbuild.append(strInput);
						setbuild.deleteCharAt(strInput.length()-1);
						setbuild.append(strBuf);
						strInput  = setbuild.toString();
						
						if(strBuf.equals(strMae))
						{
							// 変化していない
						}
						else
						{
							PUtil.PLog_d("","セレクト音再生");
							AppDelegate_Share.getIns().playSysSE(1);
						}
					}
					else
					{
						// 変化していないのでエラー
						PUtil.PLog_d("","エラー音再生");
						AppDelegate_Share.getIns().playSysSE(4);
					}
				}
				
				
				// Backspace removes the last character with sound 2, or plays sound 4 when there
				// is nothing to delete.
				if(strMoji.data.equals("削") || strMoji.data.equals("除"))
				{
					flgSyori = true;
					if(strInput.length() >= 1)
					{
						StringBuilder strBuilder  = new StringBuilder();
						
						strBuilder.append(strInput);
						strBuilder.deleteCharAt(strInput.length()-1);
						strInput  = strBuilder.toString();
						AppDelegate_Share.getIns().playSysSE(2);
					}
					else
					{
						// 変化していないのでエラー
						AppDelegate_Share.getIns().playSysSE(4);
					}
				}
				
				
				// Blank cells are marked handled so nothing is appended.
				if(strMoji.data.equals("　"))
				{
					PUtil.PLog_d("","空文字だから追加しない");
					flgSyori = true;
				}
				
				if(strMoji.equals("决") || strMoji.equals("定"))
				{
					flgSyori = true;
					if (strInput.length() > 0) {
						// 解答処理
						actBtnOk(null);
					}
				}
				
				// Any other character, digits included, is appended unless strInput already has
				// MAX_INPUT_LEN characters; at 12, sound 4 plays and the input stays as it is.
				if(flgSyori == false)
				{	// 暫定処理
					if(strInput.length() < MAX_INPUT_LEN)
					{
						strInput = strInput + strMoji.data;
						AppDelegate_Share.getIns().playSysSE(1);
					}
					else
					{
						AppDelegate_Share.getIns().playSysSE(4);
					}
				}
				
				PUtil.PLog_d("","strInput == "+strInput);
				// Only a nonempty input is shown here; once it becomes empty, upDateQuiz puts the
				// grey placeholder back.
				if (strInput.length() > 0) {
					answerField.getFont().setColor(255,255,255);
					answerField.setText(strInput);

					
				}
			}
		}
		//-------------------------------------------
		catch( NullPointerException e0 ){
			PUtil.errerStatckDisp( e0 );
	    }
		catch( Exception e ){
			PUtil.errerStatckDisp( e );
	    }
	
	}

	// 文字変換処理
	public String toggleMoji(String strBuf)
	{
		String strRslt = strBuf;
		// strMae and strAto are read pairwise by index, so they must stay the same length and
		// aligned. The first match wins, which makes each family a cycle: は→ば→ぱ→は, つ→づ→っ→つ, か→が→か,
		// あ→ぁ→あ. A character not in strMae, or a longer string, comes back unchanged.
		String strMae = new String("かがきぎくぐけげこごさざしじすずせぜそぞただちぢつづってでとどはばぱひびぴふぶぷへべぺほぼぽやゃゆゅよょあいうえおぁぃぅぇぉ");
		String strAto = new String("がかぎきぐくげけごこざさじしずすぜせぞそだたぢちづっつでてどとばぱはびぴひぶぷふべぺへぼぽほゃやゅゆょよぁぃぅぇぉあいうえお");
		int pos;
		for(pos = 0;pos<strMae.length();pos++)
		{
			String mae = strMae.substring(pos,pos+1);
			if(strBuf.equals(mae))
			{
				strRslt = strAto.substring(pos,pos+1);
				break;
			}
		}
		
		return strRslt;
	}
	
	/** クイズの出題処理を呼び出す
	 *
	 */
	public void changeMondai() 
	{
		//クイズ開始
		PUtil.PLog_d("QuizVC","----------changeMondai()----------");
		
		// Clears the typed answer for the new question; upDateQuiz then shows the placeholder
		// because strInput is empty.
		answerField.setText("");
		strInput = "";

		m_QuizNo = Quiz.GetLpQuiz().GetQuizNo();
		// Numbers above 11 are treated as clearing the quest and reported to Quiz.
		if( m_QuizNo > 11 )	// クエストクリア
		{
			Quiz.GetLpQuiz().OperationQuizAllClear();
		}
		PUtil.PLog_d("QuizVC","m_QuizNo == "+m_QuizNo);
		String setStr = new String(quiz_txt.quiztxt_mondaitbl[m_QuizNo]);
		// In name-entry mode a fixed prompt replaces the table question; btnOkAction still checks
		// against the answer table at m_QuizNo.
		if( Quiz.GetLpQuiz().m_EnterMode == Quiz.ENTER_MODE_QUIZ_NAME ) setStr = quiz_txt.quiztxt_name;	// 名前入力
		PUtil.PLog_d("QuizVC","setStr == "+setStr);
		questionLabel.setText( setStr );
		
	}
	
	public void upDateQuiz() 
	{
		//ここでクイズのロゴをフェードさせる
		UIImageView imageView = (UIImageView) view.viewWithTag(256);
		// Alpha rises by QUIZ_LOGE_FADE per call until clamped at 1, then falls to 0 and rises
		// again; fadeLogoFlg keeps the direction between calls.
		float alpha;
		alpha = imageView.alpha;
		if(fadeLogoFlg == 0)
		{
			alpha += QUIZ_LOGE_FADE;
			if(alpha >= 1.00f)
			{
				alpha = 1.0f;
				fadeLogoFlg = 1;
			}
		}
		else
		{
			alpha -= QUIZ_LOGE_FADE;
			if(alpha <= 0.00f)
			{
				alpha = 0.0f;
				fadeLogoFlg = 0;
			}
		}
		imageView.setAlpha(alpha);		
		
		
		
		// Sends the current touches to the keyboard on every call and hides the popup once no key
		// is held.
		PTouch.TouchData[] td = PParaboLib.GetPTouchView().getData();
		vwKeyArea.upDateBigKey(td);
		if(vwKeyArea.getNowTouchKeyFlg() == false)
		{
			vwNowMoji.hidden = true;
		}
		// The null check covers the first call from viewDidLoad, before changeMondai sets
		// strInput.
		if(strInput != null && strInput.length() == 0)
		{
			answerField.getFont().setColor(0xaa,0xaa,0xaa);
			answerField.setText("１２文字まで入力できます。" );
		}
	}
	


	public void bgAnemtion()
	{
	}

	/** キャンセルボタン押下時の処理
	 * @param obj
	 */
	public void actBtnCancel( Object obj )
	{
		// 終了処理
		Quiz.GetLpQuiz().OperationQuizCancel();
	}

	/** 決定ボタン押下時の処理
	 * @param obj
	 */
	public void actBtnOk( Object obj )	
	{
	}
	
	
}
