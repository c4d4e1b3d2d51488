/*
 * Maps touches on a kana keyboard view to key cells and posts notifications about them. A screen
 * point is made view-local by subtracting the frame origin and viewOfs, checked against the view
 * size, then divided by szKeyTop into a column and row. touchesXXX posts notifyNowMoji when the
 * cell changes from posKeyMae, and touchesEnded posts notifySelected. The touch-data entry points
 * feed both paths, and posKeyNow, posKeyMae and setFrame carry state between calls.
 */
package gameSystem.Sample;

import baseSystem.PDeviceInfo;
import baseSystem.iphone.NSDictionary;
import baseSystem.iphone.NSNotificationCenter;
import baseSystem.iphone.NSString;
import baseSystem.iphone.NSValue;
import baseSystem.iphone.UIView;
import baseSystem.touch.PTouch;
import baseSystem.util.PUtil;

public class vwKeyboard extends UIView
{
	/**
	 * Sentinel cell {-1,-1} used when the touch is outside the view; CGPointEqualToPoint compares
	 * it by value.
	 */
	public static final float[] POS_OUTRANGE = {-1,-1};

	float []posKeyNow = new float[2];
	float []posKeyMae = new float[2];

	/**
	 * Key cell size; if get428Scale() returns 1 it is 80 by 50, so local point (170,60) falls in
	 * column 2, row 1.
	 */
	float []szKeyTop = {40*PDeviceInfo.get428Scale()*2,25*PDeviceInfo.get428Scale()*2};

	float []viewOfs      = new float[2];

	public boolean nowTouchKeyFlg      = false;
	
	/**
	 * Touch point remembered by upDateBigKey; -1 in both parts means none.
	 */
	int []setFrame = new int[2];
	
	public void initWithFrame(float []frame,float []ofs)
	{
		super.setFrame(frame);

		viewOfs      = ofs;
	}

	/**
	 * The row picks one of six strings and the column indexes it, e.g. {2,1} gives さ; a row
	 * outside 0 to 5 or a column past 10 makes substring throw StringIndexOutOfBoundsException.
	 */
	public String pos2str(float []pos)
	{
		String strBuf = "";
		switch((int)pos[1]){
		case 0:
			strBuf = "１２３４５６７８９０削";
			break;
		case 1:
			strBuf = "あかさたなはまやらわ除";
			break;
		case 2:
			strBuf = "いきしちにひみ　りを変";
			break;
		case 3:
			strBuf = "うくすつぬふむゆるん換";
			break;
		case 4:
			strBuf = "えけせてねへめ　れー　";
			break;
		case 5:
			strBuf = "おこそとのほもよろ　　";
			break;
		}
		
		PUtil.PLog_d("vwKeyboard","pos2str : pos[0] = " +pos[0]);
		PUtil.PLog_d("vwKeyboard","pos2str : strBuf = " +strBuf);

		String strRslt = strBuf.substring((int)pos[0],(int)pos[0]+1);
		PUtil.PLog_d("vwKeyboard","pos2str : strRslt = " +strRslt);
		
		return strRslt;
	}

	/**
	 * Same lookup as pos2str over digit strings, with the digit at the cell parsed to an int.
	 */
	public int pos2key(float pos[])
	{
		String strBuf = "";
		switch((int)pos[1]){
		case 0:
			strBuf = "11111111112";
			break;
		case 1:
			strBuf = "11111111119";
			break;
		case 2:
			strBuf = "11111110112";
			break;
		case 3:
			strBuf = "11111111119";
			break;
		case 4:
			strBuf = "11111110119";
			break;
		case 5:
			strBuf = "11111111199";
			break;
		}
		String strRslt = strBuf.substring((int)pos[0],(int)pos[0]+1);
		
		return Integer.parseInt(strRslt);
	}

	/**
	 * rect is {x,y,width,height}; both comparisons are strict, so a point exactly on an edge
	 * counts as outside.
	 */
	public boolean CGRectContainsPoint(float []rect,float []pos)
	{
		boolean flgX;
		if((rect[0]<pos[0])&&((rect[0]+rect[2])>pos[0])){
			flgX = true;
		}else{
			flgX = false;
		}

		boolean flgY;
		if((rect[1]<pos[1])&&((rect[1]+rect[3])>pos[1])){
			flgY = true;
		}else{
			flgY = false;
		}

		if(flgX&&flgY){
			return true;
		}else{
			return false;
		}
	}

	public boolean CGPointEqualToPoint(float []pos1,float []pos2)
	{
		if(pos1[0]==pos2[0]&&pos1[1]==pos2[1]){
			return true;
		}else{
			return false;
		}
	}

	public void touchesXXX(int posx, int posy)
	{
		float []nowPoint = {posx-frame[0]-viewOfs[0], posy-frame[1]-viewOfs[1]};

		// Hit area is the view size at origin 0,0, matching the view-local point.
		float []area = {frame[0],frame[1],frame[2],frame[3]};
		area[0] = frame[0] - frame[0];
		area[1] = frame[1] - frame[1];

		// 押下座標がビューの外
		if((nowPoint[0]<0)||(nowPoint[1]<0)){
			// Cleared only for a negative local coordinate; upDateBigKey reads the flag
			// afterwards.
			nowTouchKeyFlg = false;
		}
		if(!CGRectContainsPoint(area,nowPoint)){
			posKeyMae = this.POS_OUTRANGE;
			NSString str = new NSString();
			str.data = "";

			NSDictionary dict = new NSDictionary();
			dict.addData("param", str);
			dict.addData("pos"  , NSValue.valueWithCGPoint(this.POS_OUTRANGE));
			NSNotificationCenter.defaultCenter().postNotificationName("notifySelected", this, dict);
		}else{
			
			// キーの位置の計算を行う
			int x = ((int)nowPoint[0]/(int)szKeyTop[0]);
			int y = ((int)nowPoint[1]/(int)szKeyTop[1]);

			posKeyNow = new  float[]{x,y};
			// Column 10 of rows 1 and 3 folds onto rows 0 and 2, so those keys span two rows and
			// report the upper row's character.
			if(CGPointEqualToPoint(posKeyNow,new float[]{10,1})) posKeyNow = new float[]{10,0};
			if(CGPointEqualToPoint(posKeyNow,new float[]{10,3})) posKeyNow = new float[]{10,2};

			if(!CGPointEqualToPoint(posKeyNow,posKeyMae)){
				// 前回のキーと違う場合はポインタの移動を通知する
				String strRslt = pos2str(posKeyNow);

				NSString setStr = new NSString();
				setStr.data = strRslt;

				NSDictionary dict = new NSDictionary();
				dict.addData("param", setStr);
				dict.addData("pos"  , NSValue.valueWithCGPoint(posKeyNow));
				NSNotificationCenter.defaultCenter().postNotificationName("notifyNowMoji", this, dict);
			}
			
			// Stored even when unchanged, so a key held under the finger posts only once.
			posKeyMae = posKeyNow;
		}
	}

	/**
	 * A tap runs the move path then the end path, so it can post notifyNowMoji before
	 * notifySelected for the same point.
	 */
	public void touchesBegan(int posx, int posy)
	{
		touchesXXX(posx,posy);
		
		touchesEnded(posx,posy);
	}

	public void touchesMoved(int posx, int posy)
	{
		touchesXXX(posx,posy);
	}

	public void touchesEnded(int posx, int posy)
	{
		// 押下座標を画像中にあるかチェックする
		float []nowPoint = {posx-frame[0]-viewOfs[0], posy-frame[1]-viewOfs[1]};

		float []area = {frame[0],frame[1],frame[2],frame[3]};
		area[0] = frame[0] - frame[0];
		area[1] = frame[1] - frame[1];

		// 押下座標がビューの外
		if(!CGRectContainsPoint(area,nowPoint)){
			posKeyMae = posKeyNow = this.POS_OUTRANGE;
			NSString setStr = new NSString();
			setStr.data = "";

			NSDictionary dict = new NSDictionary();
			dict.addData("param", setStr);
			dict.addData("pos"  , NSValue.valueWithCGPoint(this.POS_OUTRANGE));
			NSNotificationCenter.defaultCenter().postNotificationName("notifySelected", this, dict);
		}else{

			// キーの位置の計算を行う
			int x = ((int)nowPoint[0]/(int)szKeyTop[0]);
			int y = ((int)nowPoint[1]/(int)szKeyTop[1]);

			// Column 10 is not folded here, so a tap at {10,1} gives 除 rather than 削.
			posKeyNow = new  float[]{x,y};

				CGPointEqualToPoint(posKeyNow,posKeyMae);
				posKeyMae = this.POS_OUTRANGE;
				String strRslt = pos2str(posKeyNow);

				NSString setStr = new NSString();
				setStr.data = strRslt;

				NSDictionary dict = new NSDictionary();
				dict.addData("param", setStr);
				dict.addData("pos"  , NSValue.valueWithCGPoint(posKeyNow));
				NSNotificationCenter.defaultCenter().postNotificationName("notifySelected", this, dict);
		}
	}
	
	@Override
	public void dealloc()
	{
		super.dealloc();
	}

//タッチ処理しているか
	public boolean getNowTouchKeyFlg()
	{
		return nowTouchKeyFlg;
	}

	/**
	 * Acts only when td[0] and td[4] have event types 4 and 0, then clears setFrame so
	 * upDateBigKey stops reusing a stored point; exceptions, such as substring ones from pos2str,
	 * are printed and swallowed.
	 */
	public void touchForView(PTouch.TouchData[] td)
	{
		try
		{
			PUtil.PLog_d("QuizVC", "touchForView");
			if( td[0].eventType == 4 && td[4].eventType == 0 )
			{
				//1押下
				PUtil.PLog_d("QuizVC", "タップ");
				int scx = td[0].x;
				int scy = td[0].y;

				touchesBegan(scx, scy);
				setFrame[0] = -1;
				setFrame[1] = -1;
			}
		}
		catch( NullPointerException e )
		{
			e.printStackTrace();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Takes td[0]'s point when td[4] is type 0 and td[0] type 1, storing it in setFrame, or
	 * td[4]'s x1,y1 when td[4] is type 6, clearing it; a positive stored part then overrides the
	 * chosen point, so it is reused by later calls until cleared.
	 */
	public void upDateBigKey(PTouch.TouchData[] td)
	{
		nowTouchKeyFlg = true;
		int x = -1;
		int y = -1;
		if(td[4].eventType == 0)
		{
			if( td[0].eventType == 1 )
			{
				x = td[0].x;
				y = td[0].y;
				
				setFrame[0] = x;
				setFrame[1] = y;
			}
		}else if(td[4].eventType == 6)
		{
			x = td[4].x1;
			y = td[4].y1;
			
			setFrame[0] = -1;
			setFrame[1] = -1;
		}
		if((td[0].eventType != 3) 
		&&((td[1].eventType == 11)||(td[1].eventType == 10))){
			PUtil.PLog_d("veKeyboard", "upDateBigKey : ダブルタップ");
			setFrame[0] = -1;
			setFrame[1] = -1;

			x = setFrame[0];
			x = setFrame[1];
		}

		if( setFrame[0] > 0 || setFrame[1] > 0 )
		{
			x = setFrame[0];
			y = setFrame[1];
		}

		touchesMoved(x, y);
		// touchesXXX cleared the flag because the point lay left of or above the view, as x=y=-1
		// does with a non-negative frame origin and viewOfs, so the touch data is flashed.
		if(!nowTouchKeyFlg){
			td[0].flash();
			td[1].flash();
			td[4].flash();
		}
	}

	/**
	 * Replays a full tap, move then select, at td[0]'s x1,y1.
	 */
	public void touchCanceForView(PTouch.TouchData[] td)
	{
		try
		{
			PUtil.PLog_d("QuizVC", "touchForView");
			int x = td[0].x1;
			int y = td[0].y1;

			touchesBegan(x,y);
		}
		catch( NullPointerException e )
		{
			e.printStackTrace();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
}
