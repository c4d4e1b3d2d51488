/*
 * Throttles image loading through one shared instance. The constructor registers queuingImageload
 * with the GL view's renderer as a pre-process hook. A request is filled at once if its texture is
 * already loaded, loaded now if the in-flight count is below limitLoadCount, or otherwise put in a
 * FIFO queue. Each time the hook runs it resets the count and loads up to limitLoadCount queued
 * requests. A target is either a bare UIImage or a cellTimeChart whose thumbnail image is filled.
 * The static entry points use the instance field directly, so Instance() must have been called
 * first.
 */
package baseSystem.PGl;

import baseSystem.PParaboLib;
import baseSystem.iphone.UIImage;
import baseSystem.util.PLoader;

import java.util.LinkedList;
import java.util.Queue;

import pelvinor.trans.TimeChart.cellTimeChart;
import pelvinor.trans.TimeChart.vcTimeChart2;

/*
 * 画像遅延ロード
 */
public class PDelayLoad {
	/* For instant fields. */
	private static PDelayLoad instance 			= null;
	
	/* 最大ロード数 */
	private int limitLoadCount 					= 1;
	
	/* ロード中 */
	private int nowLoadingNum					= 0;
	
	/* 画像ロード待ちキュー */
	Queue<imageQueuingData> queReq				= new LinkedList<PDelayLoad.imageQueuingData>();
	
	/******************************************************************
	 * 遅延ロードデータ
	 ******************************************************************/
	public class imageQueuingData {
		/**
		 * A UIImage for QUEUINGTYEP_UIIMAGE or a cellTimeChart for QUEUINGTYEP_TIMECHART;
		 * loadImage casts it according to dataType.
		 */
		Object target        = null;
		String fn            = null;
		/**
		 * Null means the whole file is used; otherwise it holds {sts, stv, w, h}, which are passed
		 * on to setImage.
		 */
		int[]  imgRect       = null;
		int dataType         = QUEUINGTYEP_UIIMAGE;
	}
	
	/******************************************************************
	 * enum : キューイングの際のデータタイプ
	 ******************************************************************/
	public final static int QUEUINGTYEP_UIIMAGE  = 0;
	/**
	 * When a new load is needed, regQueuingImage drops any request whose type is not one of these
	 * two values.
	 */
	public final static int QUEUINGTYEP_TIMECHART= 1;
	
	/******************************************************************
	 * インスタンスの初期化
	 ******************************************************************/
	public static void initGlobal() {
		// Only the reference is dropped; the next Instance() builds a new object, which registers
		// itself with the renderer again.
		instance = null;
	}
	
	/******************************************************************
	 * インスタンス取得
	 * @return
	 ******************************************************************/
	public static PDelayLoad Instance() {
		// The object is created lazily, and creating it is also what registers the renderer hook.
		if (instance == null) {
			instance = new PDelayLoad();
		}
		return instance;
	}
	
	/******************************************************************
	 * コンストラクタ
	 * ・作成と同時に前処理リスト登録をするのでprivate
	 ******************************************************************/
	private PDelayLoad() {
		this.nowLoadingNum = 0;
		this.limitLoadCount = 1;
		
		// The renderer is given this object and the method name, and that is how the queue gets
		// drained; the renderer must already exist when this runs.
		PParaboLib.GetPGlView().getRenderer().setPreProcList(this, "queuingImageload");	
	}
	
	/******************************************************************
	 * 初期化
	 ******************************************************************/
	public void reflesh() {
		// This file never decrements the count after a load finishes, so the limit applies to each
		// run of the hook, not to loads still in progress.
		this.nowLoadingNum = 0;
	}
	
	/******************************************************************
	 * キューにたまったロード要求を処理する 
	 ******************************************************************/
	public void queuingImageload(){
		// After the reset, loads started here raise the count again, so immediate loads later in
		// the same pass still respect the limit.
		reflesh();
		
		if (!queReq.isEmpty()) {
			// With 5 queued and a limit of 1, one request is polled; with a limit of 3, three load
			// now and two wait for the next pass.
			int count = queReq.size() < limitLoadCount ? queReq.size() : limitLoadCount;
			for (int i=0; i<count; i++) {
				loadImage(queReq.poll());
			}
		}
	}
	
	/******************************************************************
	 * キューイーングの統括メソッド
	 * 
	 * @param _target
	 * @param _fn
	 * @param _dataType
	 ******************************************************************/
	public static void RegQueuingImage(Object _target, String _fn, int _dataType) {
		// This dereferences instance without a check, so it throws if Instance() has not yet
		// created it.
		instance.regQueuingImage(_target, _fn, _dataType);
	}
	
	/******************************************************************
	 * UIImage用・キューイングラッパー
	 * @param _fn
	 * @param _dataType
	 * @return
	 ******************************************************************/
	public static UIImage RegQueuingUIImage(String _fn, int _dataType) {
		// The image is returned at once; it is filled now, or later when the queue drains, and its
		// loading flag is true until then.
		UIImage image = new UIImage();
		
		instance.regQueuingImage(image, _fn, _dataType);
		
		return image;
	}

	/******************************************************************
	 * UIImage用・キューイングラッパー：矩形指定あり
	 * @param _fn
	 * @param _dataType
	 * @param sts
	 * @param stv
	 * @param w
	 * @param h
	 * @return
	 ******************************************************************/
	public static UIImage RegQueuingUIImage(String _fn, int _dataType, int sts, int stv, int w, int h) {
		UIImage image = new UIImage();
		
		instance.regQueuingImage(image, _fn, _dataType, sts, stv, w, h);
		
		return image;
	}

	/******************************************************************
	 * キューイーングメソッド
	 * @param _target
	 * @param _fn
	 * @param _dataType
	 * @param sts
	 * @param stv
	 * @param w
	 * @param h
	 ******************************************************************/
	private void regQueuingImage(Object _target, String _fn, int _dataType, int sts, int stv, int w, int h) {
		// A null target is ignored and nothing is queued.
		if (_target == null) {
			return;
		}
		
		/* テクスチャをロード済みか確認 */
		String fileName = PLoader.GetFileName(_fn);
		// Any value other than 0xFFFF is taken as the ID of a texture that is already loaded under
		// this file name.
		int reqId = PParaboLib.getPTexture().isLoadedFile(fileName);
		if (0xFFFF != reqId) {
			/* ロード済みの場合は画像ロード不要なのでロード済みIDをセット */
			UIImage img = (_dataType == QUEUINGTYEP_TIMECHART) ? ((cellTimeChart)_target).imgThumb.image : (UIImage)_target;
			// An sts of -1 means no rectangle was given, as the three-argument overload passes.
			if (-1 == sts) {
				img.setImage(reqId);
			} else {
				img.setImage(reqId, sts, stv, w, h);
			}
			
		} else {
			/* 新規ロード場合による分岐 */
			switch(_dataType) {
			// Only these two types go on to be queued; any other type returns without doing
			// anything.
			case QUEUINGTYEP_UIIMAGE:
			case QUEUINGTYEP_TIMECHART:
				break;
				
			default:
				return;
			}
			
			/* ロード対象キューイング */
			imageQueuingData iqd = new imageQueuingData();
			iqd.target = _target;
			iqd.fn = new String(_fn);
			iqd.dataType = _dataType;
			iqd.imgRect = null;
			if (-1 != sts) {
				iqd.imgRect = new int[4]; 
				iqd.imgRect[0] = sts;
				iqd.imgRect[1] = stv;
				iqd.imgRect[2] = w;
				iqd.imgRect[3] = h;
			}
	
			/* UIImageの場合、キューイングの時点で解放処理を行い、ロード中にする */
			if (_dataType == QUEUINGTYEP_TIMECHART || iqd.target.getClass().getSimpleName().equals(UIImage.class.getSimpleName())) {
				/* 解放処理 */
				UIImage img = (_dataType == QUEUINGTYEP_TIMECHART) ? ((cellTimeChart)iqd.target).imgThumb.image : (UIImage)iqd.target;
				
				// A UIImage releases its old texture, while a time-chart thumbnail only has its
				// texture ID set to 0xFFFF.
				if (_dataType == QUEUINGTYEP_UIIMAGE) {
					img.free();
				} else if (_dataType == QUEUINGTYEP_TIMECHART) {
					img.glTexId = 0xFFFF;
				}
				
				// The image stays marked as loading until its request is actually processed.
				img.loading = true;
			}
			
			/* キューにためず、即時ロードできる場合がある */
			if (isLoadAvailable()) {
				// Loading now increments nowLoadingNum. With a limit of 1 and a count of 0, the
				// first request loads here and a second one in the same pass is queued.
				loadImage(iqd);
				
				/* キューデータ解放 */
				iqd.fn = null;
				// The record is not kept after a synchronous load, so its references are cleared.
				iqd.target = null;
				
			} else {
				// The queue is drained in FIFO order by queuingImageload.
				queReq.offer(iqd);
			}
		} 
	}

	/******************************************************************
	 * キューイーングメソッド：矩形指定なし
	 * @param _target
	 * @param _fn
	 * @param _dataType
	 ******************************************************************/
	private void regQueuingImage(Object _target, String _fn, int _dataType) {
		// The -1 makes the full overload skip any rectangle.
		regQueuingImage(_target, _fn , _dataType, -1, 0, 0, 0);
	}
	
	/******************************************************************
	 * イメージロード可否判定
	 * ・ロード要求が来た際、即時ロードできるかを返す
	 * @return
	 ******************************************************************/
	public boolean isLoadAvailable() {
		/* 同時ロード数に達していなければtrue */
		boolean ret = (limitLoadCount > nowLoadingNum) ? true : false;		
		return ret;
	}
	
	/******************************************************************
	 * リミットロードセッター
	 ******************************************************************/
	public void setRimitLoad(int num) {
		// A limit of 0 or below makes isLoadAvailable false and drains nothing, so requests only
		// build up in the queue.
		this.limitLoadCount = num;
	}
	
	/******************************************************************
	 * リミットロードゲッター
	 ******************************************************************/
	public int getRimitLoad() {
		return this.limitLoadCount;
	}

	/******************************************************************
	 * 現在ロード数ゲッター
	 ******************************************************************/
	public int getNowLoadingNum() {
		return this.nowLoadingNum;
	}
	
	/******************************************************************
	 * ロード要求の処理
	 * @param iqd
	 ******************************************************************/
	private void loadImage(imageQueuingData iqd) {
		// regQueuingImage lets only these two types reach this point.
		switch (iqd.dataType) {
		case QUEUINGTYEP_UIIMAGE:
			loadUiImage(iqd);
			break;
		case QUEUINGTYEP_TIMECHART:
			loadTimeChartImage(iqd);
			break;
		}
		// The count goes up whether or not the image was actually set.
		nowLoadingNum++;
	}
	
	/******************************************************************
	 * ファイルから画像を読み込みUIImageにセット 
	 * @param iqd
	 ******************************************************************/
	private void loadUiImage(imageQueuingData iqd) {
		UIImage image = (UIImage)iqd.target;

		if (iqd.imgRect == null) {
			// Without a rectangle the whole file is set; otherwise the saved sub-rectangle is
			// applied.
			image.setImage(iqd.fn);
		} else {
			image.setImage(iqd.fn, iqd.imgRect[0], iqd.imgRect[1], iqd.imgRect[2],  iqd.imgRect[3]);
		}
	}
	
	/******************************************************************
	 * タイムチャートセルのサムネイル画像をロードしてロード中を解除
	 * @param iqd
	 ******************************************************************/
	private void loadTimeChartImage(imageQueuingData iqd) {
		cellTimeChart cell = (cellTimeChart) iqd.target;
		UIImage image = cell.imgThumb.image;

		// The thumbnail is set only when the cell's loaded flag is true, but loading is cleared
		// either way so the cell stops waiting.
		if (cell.loaded) {
			image.setImage(vcTimeChart2.loadTumbLoad(iqd.fn));
		}
		image.loading = false;
	}
}
