/*
 * Runs developer test routines as a PTask: on each update it invokes, by reflection, every method
 * held in execList. Test methods chain into one another by clearing execList and adding the next
 * step, so a step can run once or stay in the list and run every frame. Starting from initialize,
 * execTestFunc logs storage paths and queues testScaleAndRotation. That step builds views and
 * queues execScaleAndRotation, which then animates every frame. Fields such as scaleSwitch, the
 * texture ids, rootView and plyaId carry state from a setup step to the step that later uses it.
 */
package gameSystem.gameMain.develop;

import android.util.Log;

import baseSystem.PDeviceInfo;
import baseSystem.PParaboLib;
import baseSystem.iphone.NSArray;
import baseSystem.iphone.UIFont;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UITableView;
import baseSystem.iphone.UIView;
import baseSystem.iphone.plistParser;
import baseSystem.sound.PSound;
import baseSystem.task.PTask;
import baseSystem.touch.PTouch;
import baseSystem.util.Adr;
import baseSystem.util.PLoader;
import baseSystem.util.PReflection;
import baseSystem.util.PTimerAnimation;
import baseSystem.util.PUiSender;
import baseSystem.util.PUtil;
import baseSystem.util.PZip;
import baseSystem.util.Pfps_Proc;

import gameSystem.gameMain.develop.ootake.sound.SimpleUIFrameWork;
import gameSystem.gameMain.develop.ootake.sound.sampleViewController;

import imageMat.matKeepOut;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import pelvinor.trans.etc.DebugSaveLoad;
import pelvinor.trans.etc.StartingDownload;
import pelvinor.trans.menu.Addition_ContentsCell;
import pelvinor.trans.menu.Addition_ContentsVC;

public class devOotake extends PTask {

    /**
     * Built by testUIView1 and shown by testUiImageRun, so testUiImageRun needs testUIView1 to
     * have run first or this is still null.
     */
    UIView rootView;
    /**
     * Methods run once per frame by update; a step that leaves itself in the list repeats every
     * frame.
     */
    ArrayList<PReflection.RefData> execList = null;
    /**
     * Texture ids filled by expImageLoad: expImageId comes from the plain file and expImageId1
     * from the zip entry.
     */
    int expImageId = 65535;
    int expImageId1 = 65535;
    /**
     * Direction of the scale oscillation in execScaleAndRotation: true grows, false shrinks;
     * starting false, the first frames shrink.
     */
    boolean scaleSwitch = false;
    /**
     * Timer animation, image view and frame source created together by testAnimetion.
     */
    PTimerAnimation animation = null;
    UIImageView animiv = null;
    matKeepOut mko = null;
    /**
     * Index of the next sound in wavPlayTest, kept in 0..6.
     */
    int plyaId = 0;
    StartingDownload dl = null;
    boolean isFin = false;
    /**
     * Created on the first call of test428TitleView and shown on later calls.
     */
    Addition_ContentsVC titel428 = null;

    /**
     * Seeds the chain with execTestFunc; nothing else runs until it is in the list.
     */
    public void initialize() {

        execList = new ArrayList<PReflection.RefData>();

        execList.add( PReflection.getMethod(this,"execTestFunc") );
    }

    public void update() {
        // Test methods clear and refill execList while this loop runs, so the loop iterates a
        // copy of the list taken at the start of the frame.
        for(PReflection.RefData list : new ArrayList<PReflection.RefData>(execList)) {
            list.exec();
        }
    }

    public void execTestFunc() {
        // Clearing first makes this step run only once; the add at the end replaces it with the
        // next step.
        execList.clear();
        File dir = PDeviceInfo.GetCacheDir(0);
        if( dir != null ) {
            PUtil.PLog_v("SDPath", "SDキャッシュへのパス　：" + dir.getAbsolutePath() );
        }
        else {
            PUtil.PLog_v("SDPath", "SDキャッシュパス取得失敗");
        }

        // Logs the app's external and internal files directories after the cache directory checked
        // above.
        dir = PDeviceInfo.getUiTht().getExternalFilesDir(null);
        File dirF = PDeviceInfo.getUiTht().getFilesDir();
        PUtil.PLog_v("SDPath", "SDFileパス　：" + dir.getAbsolutePath() );
        PUtil.PLog_v("SDPath", "Fileパス　：" + dirF.getAbsolutePath() );

        // From the next frame on, testScaleAndRotation runs in place of this method.
        execList.add( PReflection.getMethod(this,"testScaleAndRotation") );
    }

    public void testLoadPlist() {
        // Parses the plist, then reads four bit fields from testData and logs each result.
        plistParser.Parser("endlistgrp.plist");

        int testData = -49153;
        int getData = 0;
        int bitnum = 0;
        int bitskip = 0;

        bitnum = 4;
        getData = DebugSaveLoad.getBitFiledData(testData, bitnum, bitskip);
        PUtil.PLog_v("","getData:" + getData + "  bitnum:" + bitnum + "  bitskip:" + bitskip);
        // The four reads pass (bits, skip) pairs (4,0), (12,4), (15,16) and (1,31); each new skip
        // is set before the next read.
        bitskip += bitnum;

        bitnum = 12;
        getData = DebugSaveLoad.getBitFiledData(testData, bitnum, bitskip);
        PUtil.PLog_v("","getData:" + getData + "  bitnum:" + bitnum + "  bitskip:" + bitskip);
        bitskip =  bitnum + 4;

        bitnum = 15;
        getData = DebugSaveLoad.getBitFiledData(testData, bitnum, bitskip);
        PUtil.PLog_v("","getData:" + getData + "  bitnum:" + bitnum + "  bitskip:" + bitskip);
        bitskip =  bitnum + 16;

        bitnum = 1;
        getData = DebugSaveLoad.getBitFiledData(testData, bitnum, bitskip);
        PUtil.PLog_v("","getData:" + getData + "  bitnum:" + bitnum + "  bitskip:" + bitskip);
        bitskip =  bitnum + 31;

        // Clearing the list makes this a one-shot test.
        execList.clear();
    }

    public void expImageStart() {
        execList.clear();
        // Defers the load to the next frame by queueing expImageLoad.
        execList.add(PReflection.getMethod(this,"expImageLoad") );
    }

    /**
     * Times two ways of building a 1024x1024 texture and logs both durations: decoding a zip entry
     * into a preallocated buffer, and loading the same file directly.
     */
    public void expImageLoad() {
        Pfps_Proc.Process_time_start();
        // 1024 * 1024 * 4 bytes is exactly 1024x1024 texels at 4 bytes each.
        byte[] imageBuff = new byte[1024 * 1024 * 4];
        ByteBuffer buf = ByteBuffer.wrap(imageBuff);
        PZip.LoadZipFIle("testendthumbnail.zip", "test_flw_thumbnail_1.out", false, true, buf);
        ((Buffer) buf).position(16);
        expImageId1 = PParaboLib.getPTexture().bindTexToBinary( buf,1024,1024 );
        Pfps_Proc.Process_time_end();

        Pfps_Proc.Fps_Time time = Pfps_Proc.get_Process_time();
        android.util.Log.v("", "ZIP画像作成時間 : " + time.sec + ":" + time.msec);


        Pfps_Proc.Process_time_start();
        buf = ByteBuffer.wrap(PLoader.loadFileToBinaryEX("test_flw_thumbnail_1.out"));
        ((Buffer) buf).position(16);
        expImageId = PParaboLib.getPTexture().bindTexToBinary( buf,1024,1024 );
        Pfps_Proc.Process_time_end();

        time = Pfps_Proc.get_Process_time();
        android.util.Log.v("", "変換済み画像作成時間 : " + time.sec + ":" + time.msec);

        execList.clear();
        // Hands over to expImageView, which then draws every frame.
        execList.add(PReflection.getMethod(this, "expImageView") );
    }

    /**
     * Draws expImageId twice, each 512x512, side by side at x 0 and x 512; it stays in execList,
     * so it redraws each frame.
     */
    public void expImageView() {
        float postUv[] = {0.0f,1.0f,0.0f,1.0f };

        PParaboLib.getPPoly().getPoly2D().getPolyData().setTextureEx(0.0f,0.0f,512.0f,512.0f, null
        ,1.0f,postUv,0f,1.0f,expImageId,false );

        PParaboLib.getPPoly().getPoly2D().getPolyData().setTextureEx(512.0f,0.0f,512.0f,512.0f, null
        ,1.0f,postUv,0f,1.0f,expImageId,false );

    }

    /**
     * Outlines a 150x100 rectangle from four 5-wide lines: top and bottom at y 50 and 150, left
     * and right at x 50 and 200.
     */
    public void testRectDraw() {

        int lineWidth = 5;
        int sx = 50;
        int sy = 50;
        int tw = 150;
        int th = 100;

        PParaboLib.getPPoly().getPoly2D().getPolyData().setLine(  sx,sy,tw,0, lineWidth, 1.0f, 1.0f, 0.0f, 0.0f );
        PParaboLib.getPPoly().getPoly2D().getPolyData().setLine(  sx,sy + th,tw,0, lineWidth, 1.0f, 1.0f, 0.0f, 0.0f );
        PParaboLib.getPPoly().getPoly2D().getPolyData().setLine(  sx,sy,0,th, lineWidth, 1.0f, 1.0f, 0.0f, 0.0f );
        PParaboLib.getPPoly().getPoly2D().getPolyData().setLine(  sx + tw,sy,0,th, lineWidth, 1.0f, 1.0f, 0.0f, 0.0f );
    }

    /**
     * Compares allocating and zeroing a 4 MiB direct ByteBuffer against a plain byte array,
     * logging each timing; the outer loops run once.
     */
    public void buffTest() {

        android.util.Log.v("", "buffTest " + "テスト開始");
        Pfps_Proc.Process_time_start();
        ByteBuffer buff = ByteBuffer.allocateDirect( 1024 * 1024 * 4 );
        Pfps_Proc.Process_time_end();

        Pfps_Proc.Fps_Time time = Pfps_Proc.get_Process_time();
        android.util.Log.v("", "direct 1024*1024*4 : " + time.sec + ":" + time.msec);

        Pfps_Proc.Process_time_start();
        byte buff2 [] = new byte[1024 * 1024 * 4];
        Pfps_Proc.Process_time_end();

        time = Pfps_Proc.get_Process_time();
        android.util.Log.v("", "direct 1024*1024*4 : " + time.sec + ":" + time.msec);

        Pfps_Proc.Process_time_start();
        for(int n =0 ;n<1 ;n++)
        {
            ((Buffer) buff).position(0);
            for(int i = 0; i < buff.capacity(); i++) {
                buff.put((byte)0);
            }
        }
        Pfps_Proc.Process_time_end();

        time = Pfps_Proc.get_Process_time();
        android.util.Log.v("", "direct クリア時間 : " + time.sec + ":" + time.msec);

        Pfps_Proc.Process_time_start();
        for(int n =0 ;n<1 ;n++)
        {
            Arrays.fill(buff2, (byte)0);
        }
        Pfps_Proc.Process_time_end();

        time = Pfps_Proc.get_Process_time();
        android.util.Log.v("", "array クリア時間 : " + time.sec + ":" + time.msec);

        // One-shot: removes every step so the benchmark is not repeated.
        execList.clear();
    }

    /**
     * Draws the same string five times with one reused UIFont, overwriting its RGBA color before
     * each draw.
     */
    public void FontTest() {

        UIFont tfont = new UIFont();
        String showStr = "テスト文字列dispTest";
        tfont.size = 30;

        int colorTbl[][] = new int[5][];
        colorTbl[0] = new int[]{255,0,0,255};
        colorTbl[1] = new int[]{255,0,255,255};
        colorTbl[2] = new int[]{0,255,0,255};
        colorTbl[3] = new int[]{0x88,0,0x88,255};
        colorTbl[4] = new int[]{34,34,255,255};
        for(int i = 0;i<5;i++) {
            tfont.color[0] = colorTbl[i][0];
            tfont.color[1] = colorTbl[i][1];
            tfont.color[2] = colorTbl[i][2];
            tfont.color[3] = colorTbl[i][3];
            // Each row moves 10 right and 40 down, so row 4 lands at (90, 210).
            int gx = i * 10;
            int gy = i * 40;
            PParaboLib.getFont().drawFont( showStr,tfont,50 + gx,50 + gy ,1.0f);
        }

    }

    public void AdrTest() {
        // Copies srcAdr into the 128-sized tadr and logs the result of comparing srcAdr with
        // hitAdr, showing tadr's text.
        Adr srcAdr = Adr.Wrap("テスト文字列tet");
        Adr hitAdr = new Adr(srcAdr,0, "");

        Adr tadr = new Adr(128);
        srcAdr.strcpy(tadr);
        PUtil.PLog_v("devOotake","-----------------------------------");
        PUtil.PLog_v("devOotake","case 0 ");
        if( srcAdr.strcmp(hitAdr) ) {
            PUtil.PLog_v("devOotake","文字列一致 : " + tadr.getString() );
        }
        else {
            PUtil.PLog_v("devOotake","文字列不一致 : " + tadr.getString() + "  /  " + srcAdr.getString());
        }
        PUtil.PLog_v("devOotake","-----------------------------------");

        PUtil.PLog_v("devOotake","case 1 ");
        if( srcAdr.strcmp(hitAdr) ) {
            PUtil.PLog_v("devOotake","文字列一致 : " + tadr.getString() );
        }
        else {
            PUtil.PLog_v("devOotake","文字列不一致 : " + tadr.getString() + "  /  " + srcAdr.getString());
        }

        // Runs only once.
        execList.clear();
    }

    public void testScaleAndRotation() {
        // Pushes a new controller and places an image view and a grey view on the same frame in
        // its view.
        SimpleUIFrameWork tui = SimpleUIFrameWork.getIns();
        sampleViewController cnt = new sampleViewController();
        tui.PushController(cnt);

        UIImageView srView = new UIImageView();
        // execScaleAndRotation finds the image view by this tag.
        srView.tag = 256;
        srView.setUIImage( new UIImage("zap_mat.png",826,128,198,128) );
        srView.setFrame(250,170,198,128);

        UIView tv = new UIView();
        tv.setFrame(250,170,198,128);
        tv.setBgColor(0.5f,0.5f,0.5f);

        cnt.view.addSubview(tv);
        cnt.view.addSubview(srView);

        execList.clear();
        // execScaleAndRotation stays in the list, so it runs every frame.
        execList.add(PReflection.getMethod(this,"execScaleAndRotation") );
    }

    public void execScaleAndRotation() {

       SimpleUIFrameWork tui = SimpleUIFrameWork.getIns();

        // Looks the view up by tag in the top controller each frame; if it is not found, nothing
        // changes.
        UIImageView tv = (UIImageView)tui.navController.topViewController.view.viewWithTag(256);
        if (tv != null) {
            if( scaleSwitch ) {
                // Only scale[0] changes; it moves 0.01 per frame and reverses past 2.0 or 0.5, so
                // a full sweep takes about 150 frames.
                tv.scale[0] += 0.01f;
                if( tv.scale[0] > 2.0f ) {
                    scaleSwitch = false;
                }
            }
            else {
                tv.scale[0] -= 0.01f;
                if( tv.scale[0] < 0.5f ) {
                    scaleSwitch = true;
                }
            }

            // Rotation grows by 1 every frame, with no wrap.
            tv.rot += 1.0f;
        }
    }

    /**
     * Builds a 20-frame image animation from matKeepOut parts, then registers a timer animation on
     * the same view.
     */
    public void testAnimetion() {
        SimpleUIFrameWork tui = SimpleUIFrameWork.getIns();
        sampleViewController cnt = new sampleViewController();
        tui.PushController(cnt);

        animiv = new UIImageView();
        animiv.setFrame(150,150,200,128);
        animiv.animationDuration = 2.0f;
        animiv.animationInterval = 0.3f;
        animiv.animationRepeatCount = 5;

        mko = new matKeepOut();
        NSArray imageArray = new NSArray();

        for(int n = 0;n < 20;n++) {
            imageArray.addObject(mko.imgPart(n));
        }
        animiv.animationImages = imageArray;
        animiv.startAnimating();

        cnt.view.addSubview(animiv);

        execList.clear();
        PTimerAnimation.AnimationProc animeproc = new PTimerAnimation.AnimationProc() {
            public void update(float divVal, float absoVal, float progress) {
                // Each update moves the view right by divVal; finish moves it down 50.
                animiv.frame[0] += divVal;
            }

            public void finish(){
                animiv.frame[1] += 50.0f;
            }
        };

        animation = PTimerAnimation.RegAnimation(0,300,1.0f,10.0f,animiv,animeproc);
    }

    public void runResDl() {
    }

    public void testUiImageRun() {
        // Needs rootView from testUIView1; since it does not clear execList, it is called every
        // frame.
        rootView.show(null);
    }

    /**
     * Pushes an empty sample controller and stops the chain.
     */
    public void simpleUIFrameTestInit() {
        SimpleUIFrameWork tui = SimpleUIFrameWork.getIns();
        sampleViewController cnt = new sampleViewController();
        tui.PushController(cnt);

        execList.clear();
    }

    public void wavPlayTestInit() {
        // Moves the work to the renderer's pre-process list: wavPlayTest plus the touch view's
        // setOffEvnet and refresh; execList is then emptied.
        PParaboLib.GetPGlView().getRenderer().setPreProcList(this, "wavPlayTest");
        PParaboLib.GetPGlView().getRenderer().setPreProcList(PParaboLib.GetPTouchView() , "setOffEvnet" );
        PParaboLib.GetPGlView().getRenderer().setPreProcList(PParaboLib.GetPTouchView() , "refresh" );
        execList.clear();
    }

    // Plays the next sound effect in the list on each touch event of type 4
    public void wavPlayTest() {
        PTouch.TouchData[] touch = PParaboLib.GetPTouchView().getData();
        // Reacts only when the touch view reports an event and the first touch has type 4.
        if( PParaboLib.GetPTouchView().onEvent && touch[0].eventType == 4 ) {
            switch( plyaId ) {
                case 0:
                    PSound.SetSoundSE("se_system_base_01", 0);
                    break;
                case 1:
                    PSound.SetSoundSE("se_system_base_02", 0);
                    break;
                case 2:
                    PSound.SetSoundSE("se_system_base_03", 0);
                    break;
                case 3:
                    PSound.SetSoundSE("se_system_base_04", 0);
                    break;
                case 4:
                    PSound.SetSoundSE("se_system_base_05", 0);
                    break;
                case 5:
                    PSound.SetSoundSE("se_system_base_02", 0);
                    break;
                case 6:
                    PSound.SetSoundSE("se_system_base_02", 0);
                    break;
                default:
                    break;
            }
            // After case 6 the id becomes 7 and wraps to 0, so the default branch is not reached;
            // cases 1, 5 and 6 play the same sound.
            plyaId++;
            if( 6 < plyaId ) {
                plyaId = 0;
            }
        }
    }

    public void test428TitleView() {
        // The first call only constructs the view controller; it is shown from the second call on.
        if( titel428 == null ) {
            titel428 = new Addition_ContentsVC();
        }
        else {
            titel428.show();
        }
    }

    public void testFont() {

    }

    /**
     * Builds a centred root view holding a table view with three stacked cells, then queues
     * testUiImageRun to show it.
     */
    public void testUIView1() {
        rootView = new UIView();
        float vsx = 960.0f * PDeviceInfo.get428Scale();
        float vsy = 640.0f * PDeviceInfo.get428Scale();
        // Centres the 960x640 design area; at scale 1.0 on a 1280x720 screen, the origin is (160,
        // 40).
        rootView.setFrame(( PDeviceInfo.getWidth() - vsx ) * 0.5f ,( PDeviceInfo.getHeight() - vsy ) * 0.5f  ,vsx,vsy);

        float vwx = 960.0f * PDeviceInfo.get428Scale();
        float vwy = 540.0f * PDeviceInfo.get428Scale();
        float csx = 960.0f * PDeviceInfo.get428Scale();
        // The 1080 content height is twice the 540 visible height, giving the table content to
        // scroll.
        float csy = 1080.0f * PDeviceInfo.get428Scale();


        float[] frame = new float[]{0.0f,0.0f,vwx,vwy};
        float[] contentsSize = new float[]{csx,csy};
        UITableView tv = new UITableView(frame,contentsSize);
        tv.setBgColor(0,0,0);
        Addition_ContentsCell test0 = new Addition_ContentsCell();
        test0.setLabel("リスト１～テスト");
        test0.frame[1] = 50.0f;
        tv.addCell(test0,new UITableView.NSIndexPath(0,0));
        Addition_ContentsCell test1 = new Addition_ContentsCell();
        test1.setLabel("リスト２～テスト");
        // Each cell starts 10 below the previous one: y = previous y + previous height + 10.
        test1.frame[1] = test0.frame[1] + test0.frame[3] + 10.0f;
        tv.addCell(test1,new UITableView.NSIndexPath(0,1));
        Addition_ContentsCell test2 = new Addition_ContentsCell();
        test2.setLabel("リスト３～テスト");
        test2.frame[1] = test1.frame[1] + test1.frame[3] + 10.0f;
        tv.addCell(test2,new UITableView.NSIndexPath(0,2));

        tv.setInterVal( (int)( 10.0f * PDeviceInfo.get428Scale() ) );
        tv.setRowHeight( test0.frame[3]);
        tv.setHeaderHeight( (int)( 44.0f * PDeviceInfo.get428Scale() ) );

        rootView.addView(tv);

        execList.clear();
        execList.add( PReflection.getMethod(this,"testUiImageRun") );
    }

    /**
     * Inner test helper that logs, then gives the UI thread a createParam whose sendCommad logs a
     * message.
     */
    public class TestRef {
        public void testMain() {
            android.util.Log.d("TestRef","testMain exec");

            PUiSender.createParam send = new PUiSender.createParam() {
                @Override
                public void sendCommad(){
                    android.util.Log.d("createParam","テスト実行");
                }
            };
            PDeviceInfo instace = PDeviceInfo.instace;
            // Passes the command object to the UI thread through setUiCom.
            PDeviceInfo.getUiTht().setUiCom(send);
        }
    }
}
