package baseSystem.iphone;

import baseSystem.PParaboLib;

import java.util.ArrayList;

public class UITextView extends UIScrollView{
	
	// テキストアライメント
	public static final int UITextAlignmentCenter 	= 0;
	/**
	 * These values are used only by this class's getOfsX; any other value gives x = 0.
	 */
	public static final int UITextAlignmentLeft 		= 1;
	public static final int UITextAlignmentRight 	= 2;
	
	// テキストアライメント
	private int textAligment = UITextAlignmentCenter;
	
	public String mstartData = "";
	public ArrayList<String> lineData = new ArrayList<String>();	// 行ごとのデータ

	public ArrayList<Integer> lineWs = new ArrayList<Integer>();					// 行ごとの横幅データ

	public int  lineSpace = 0;	// フォントの行間
	public UIFont font = null;

	/*
	 * コンストラクタ
	 * param rect 座標
	 * param cSize コンテンツサイズ
	 */
	public UITextView(float[] rect ,float[] cSize) {
		super(rect, cSize);
		// The view's own alpha starts at 0.
		super.setAlpha(0);
	}

	/*
	 * 全行分のフォントの高さを計算
	 */
	public int getFullHegigh(){
		// Height is line count times lineSpace, whatever the frame height.
		return lineData.size() * lineSpace;
	}

	/*
	 * 全行描写可能なサイズを作成<br>
	 * 表示するフォントのデータをセットした後に呼び出す
	 */
	public void setFullHegigh(){
		// フォントの高さ分変更
		contentSize[1] = getFullHegigh();
	}

	/*
	 * 文字列のアライメント設定 アライメントは UITextAlignmentXXXXを使用
	 * param 文字列のアライメント
	 */
	public void setAlignment(int alg){
		textAligment = alg;
	}

	/*
	 * 描写文字列データセット
	 */
	public void setText(String newStr){
		if(font == null)font = new UIFont();
		// With no font set, a new default font is made, and the line space is font size plus 1.
		setText(newStr, font, font.size+1);
	}

	/*
	 * 描写文字列データセット
	 * param _str 描写文字列
	 * param _font フォント
	 */
	public void setText(String _str, UIFont _font){
		// The two-argument form uses font size plus 4 as the line space.
		setText(_str, _font, _font.size+4);
	}

	/*
	 * 描写文字列データセット　全指定
	 * param _str 描写文字列
	 * param _font フォント
	 * param _linespace 行間
	 */
	public void setText(String _str, UIFont _font, int _linespace){
		// The source string is kept so splitData can rebuild lines from it; the font is copied
		// field by field, so later edits to the caller's font do not change this view.
		mstartData = new String(_str);	// 元データを変更前に保存
		lineSpace = _linespace;			// 行間設定

		// フォント設定
		font = new UIFont();
		font.color[0] = _font.color[0];
		font.color[1] = _font.color[1];
		font.color[2] = _font.color[2];
		font.family = _font.family;
		font.size = _font.size;
		font.type = _font.type;

		// splitData only appends to lineData and lineWs, so earlier lines are cleared first.
		lineData.clear();
		lineWs.clear();
		splitData();
		//スクロールの制限更新
		limitScroll[3] = getFullHegigh();
	}

	/**
	 * 文字列を横幅の長さ別に分割して保持
	 *
	 */
	public void splitData(){

		// 改行単位でセパレート
		String[] als = mstartData.split("\n");
		for(int i=0; i<als.length; i++){
			int lineW = font.measureStringLen(als[i]);

			// 横幅を超えたら
			if(frame[2] < lineW){
				// Integer division rounds down, and one is added for the remainder. Example: lineW
				// 250 and width 100 give 2, then 3 slots.
				int splitNum = (int)Math.floor(lineW/frame[2]);	// 幅を超えている分 行追加する
				splitNum = splitNum + 1;
				// 分割した行ごとに保持
				String[] splitLineStr = splitLineData(als[i] ,splitNum);
				// Slots past the last split stay null, and adding stops at the first null slot.
				for(int n=0; n<splitLineStr.length; n++){
					if(splitLineStr[n] == null) break;
					lineData.add(splitLineStr[n]);
					lineWs.add(font.measureStringLen(splitLineStr[n]));
				}
			}

			// 横幅内であれば、1行として問題無し
			else{
				lineData.add(als[i]);
				lineWs.add(lineW);
			}
		}
	}
	/*
	 * 1行の文字列をフレームの横幅ごとに分割する。
	 * param srcData 分割する文字列
	 * param splitNum 文字列の横幅分割数
	 */
	private String[] splitLineData(String srcData, int splitNum){

		int mojiSuu = 0;
		int mojiOfs = 0;
		int totalW = 0;
		int mojiStOfs = 0;
		mojiSuu = srcData.length();
		int linecount = 0;

		String[] ret = new String[Math.max(splitNum, mojiSuu + 1)];

		// Widths are summed per character; when the next character would pass the frame width, the
		// text so far closes a line and counting restarts with that character.
		for(; mojiSuu>mojiOfs; mojiOfs++ ){
			int onceW = font.measureStringLen(srcData.substring(mojiOfs, mojiOfs+1));

			if(totalW + onceW > frame[2] ){

				ret[linecount] = srcData.substring(mojiStOfs, mojiOfs);
				mojiStOfs = mojiOfs;
				totalW = 0;
				linecount++;
			}
			totalW+=onceW;
		}

		// This adds the tail after the last break; an empty string gives one empty line, and the
		// array has room for every break plus the tail.
		if(linecount < ret.length){
			if(srcData.length() == 0){
				ret[linecount] = "";
			}
			else{
				ret[linecount] = srcData.substring(mojiStOfs, mojiOfs);
			}
		}
		return ret;
	}

	/**
	 * X座標取得
	 * @param str 行の文字列
	 * @param size 行の横幅
	 * @param aligment アライメント
	 * @return x座標
	 */
	private int getOfsX(String str, int size ,int aligment){
		int ret = 0;
		if(aligment == UITextAlignmentCenter){
			// For centering, half the free width is used. Example: frame width 300 and line width
			// 100 give x = 100.
			ret = (int)((frame[2] - size)/2);
		}
		else if(aligment == UITextAlignmentLeft){
			ret = 0;
		}
		else if(aligment == UITextAlignmentRight){
			// A line wider than the frame gives a negative x here.
			ret = ((int)frame[2]) - size;
		}

		return ret;
	}

	/*
	 * 描写<br>
	 * スクロールオフセット分ずらして描画する
	 */
	@Override
	public void viewShow(){

		// 分割した各行毎にフォント描画
		for(int i=0; i<lineData.size(); i++){
			int ofsX = getOfsX(lineData.get(i), lineWs.get(i), textAligment);
			int ofsY = lineSpace * i;
			/*
			 * 表示領域の外にある行は描画しない
			 */
			if(ofsY + this.contentOffset[1] + lineSpace <= 0){
				continue;
			}

			if(ofsY + this.contentOffset[1] >= this.contentSize[1]){
				continue;
			}

			if(ofsX + this.contentOffset[0] >= this.contentSize[0]){
				continue;
			}

			// 領域が左にある場合
			if(contentOffset[0] + ofsX + lineWs.get(i) <= 0){
				continue;
			}

			PParaboLib.getFont().drawFont(lineData.get(i), 
					this.font, 
					(int)(getOfsX(lineData.get(i), lineWs.get(i), textAligment) + this.contentOffset[0]), 
					(int)(ofsY + this.contentOffset[1]),
					1.0f);

		}

	}

}
