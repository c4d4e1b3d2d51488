/*
 * Stores the branch kind number passed to SetPriScenarioNo and declares the limits and record
 * shapes for scenario branch points. Apart from that setter the methods return fixed values or do
 * nothing: GetEnableScenarioPoint always gives -1, PriScenarioCheck false and GetCurrentStoryNum
 * 0.
 */
package pelvinor.trans.script;

import baseSystem.iphone.NSObject;
import baseSystem.util.Adr;

public class ScenarioPoint extends NSObject {
//シナリオ分岐ポイント構造体（スレッド管理用）
/****** ScenarioPoint_t ******/
public static final int SCENARIO_POINT_MAX = 1024;					// ポイントマックス
public static final int SCENARIO_POINT_TARGET_MAX = 6;			// 最低値指定用マックス
public static final int SCENARIO_POINT_NUM_MAX = 8;			// ポイント数指定用マックス
public static final int SCENARIO_POINT_ADD_MAX = 3;			// 加算指定用マックス
public static final int SCENARIO_POINT_WORK_TOP = 1;			// ワーク先頭


private int m_nPriScenaroNo;		// 現在読み込まれている分岐種類

public void SetPriScenarioNo(int no)
{
	m_nPriScenaroNo = no;
}

// シナリオ分岐ポイントを計算する
public void CalcScenarioPoint(){}

// シナリオ分岐ポイントをロードする
public void LoadScenarioPoint(int no){}

// シナリオ分岐ポイントの内容情報を表示
public void PointLabelDisp(Adr szLabel){}

class ScenarioPointSum
{
	char data[] = new char[8];
}

/**
 * Pairs a label string with an 8-char ScenarioPointSum, which the constructor creates.
 */
class ScenarioPoint_t
{
	String str;
	ScenarioPointSum sum;
	
	ScenarioPoint_t()
	{
		sum = new ScenarioPointSum();
	}
};

// シナリオ分岐ポイントのクリア
public void ClearScenarioPoint(){}

// シナリオ分岐ポイントの保存
public void SaveScenarioPoint(int no){}

// ターゲットラベル名を読み出しポイントを返します。（無い場合は－１を返す）
public int GetEnableScenarioPoint(String label)
{
	return -1;
}

// メインチャプター確認関数
public boolean PriScenarioCheck(int scriptno, String label_name)
{
	return false;
}

//　現在のストーリー番号を返す為の関数
public int GetCurrentStoryNum()
{
	return 0;
}


}
