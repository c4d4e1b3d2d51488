/*
 * Declares a layout node holding a name, an id and links to a previous and a next node, with state
 * constants; PL_ST_TAIL and PL_ST_NUM share the value 3.
 */
package baseSystem.iphone;

public class PLayout {
	public static final int PL_ST_NONE = 0;
	public static final int PL_ST_PRE = 1;
	public static final int PL_ST_NEXT = 2;
	public static final int PL_ST_TAIL = 2+1;	// リストで回すとき用（始まりと終わりのレイアウトをつなげる）
	public static final int PL_ST_NUM = 2+1;	// リスト最大数

	private String layoutName = "";
	private int layoutId = 0;
	private PLayout preLayout = null;
	private PLayout nextLayout = null;

	private PLayout(){}

	public PLayout(String name){
	}

	public void addLayout( PLayout newLayout ){
	}
	public void addLayout( PLayout newLayout, int addState ){
	}
}
