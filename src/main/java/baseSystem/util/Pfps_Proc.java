/*
 * Holds timing helpers for the renderer. USE_FPS registers one shared instance whose fps_start
 * runs as a pre-process each frame and whose fps_output draws the measured rate. Static
 * Process_time_start and Process_time_end measure one global interval. The o-prefixed instance
 * methods measure per-object intervals through a NONE, START, END state machine. calc_time turns
 * nanoseconds into seconds-within-a-minute and milliseconds-within-a-second.
 */
package baseSystem.util;

import baseSystem.PGl.PRenderer;
import baseSystem.PParaboLib;
import baseSystem.iphone.UIFont;

public class Pfps_Proc {

    public  static final int NONE             = 0;
    public  static final int START            = 1;
    public  static final int END              = 2;

    public long current_time = 0;
    public int fps_count = 0;
    public long fps_start_time;
    public long fps_start_time_bk;
    public long fps_end_time;

    public int fps_disp = 0;

    public static Pfps_Proc pfps_proc = null;

    public static long start_time;
    public static long end_time;
        
    public long start_time2;
    public long end_time2;
    
    public int proc_state;



    ///////////////////////////////
    //
    //      時間計測オブジェクト
    //
    ///////////////////////////////
    public static class Fps_Time
    {
        public int sec;
        public int msec;
        public float fps;
        public long row_time;
    }


    public static void USE_FPS(PRenderer renderer)
    {
        // A second call while the instance exists registers nothing, so the methods are never
        // added twice.
        if(pfps_proc == null){
            pfps_proc = new Pfps_Proc();
            renderer.setPreProcList(pfps_proc, "fps_start");
            renderer.setRenderProcList(pfps_proc, "fps_output");
        }
    }

    public static void UNUSE_FPS(PRenderer renderer)
    {
        if(pfps_proc != null){
            // Removes the fps_start pre-process entry and drops the shared instance, so a later
            // USE_FPS builds and registers a new one.
            renderer.deletePreProcList(pfps_proc, "fps_start");

            pfps_proc = null;
        }

    }


    public Pfps_Proc()
    {
        oProcess_reset();
    }

    public void fps_start()
    {
        // The first call opens a one-second window. Later calls check whether a second has passed
        // and, if so, store (count - 1) / seconds. For example, fps_count 61 after 1.0 s gives
        // fps_disp 60. The call that closes a window starts the next one.
        if(fps_count == 0)
            fps_start_time = System.nanoTime();
        else{
            fps_end_time = System.nanoTime();
            long div_time = fps_end_time - fps_start_time;
            float sec = (float)div_time / (1000*1000*1000);

            //		１秒間に行けたフレーム数算出
            //
            if(sec >= 1.0f)
            {
                    fps_disp = (int)((float)(fps_count -1) / sec);
                    fps_count = 0;
                    fps_start_time = fps_end_time;
            }
        }
        fps_count ++;
    }

    public void fps_output()
    {
        UIFont fontInfo = new UIFont();

        fontInfo.size = 20;
        fontInfo.color[0]=255;
        fontInfo.color[1]=255;
        fontInfo.color[2]=255;

        // Draws "FPS:n" in white, size 20, at the origin, with a new UIFont built on every render
        // pass.
        PParaboLib.getFont().drawFont(String.format("FPS:%d", fps_disp), fontInfo, 0, 0, 1);
    }

    
    //時間計測　スタートーエンド		別に時間
    public static void Process_time_start()
    {
        // A single static pair serves all callers, so overlapping measurements overwrite each
        // other's start or end.
        Pfps_Proc.start_time  = System.nanoTime();
    }

    public static void Process_time_end()
    {
        Pfps_Proc.end_time  = System.nanoTime();
    }

    public static Fps_Time get_Process_time()
    {
        return calc_time(end_time - start_time);
    }
    
    public boolean oProcess_time_start()
    {
        boolean ret = true;

        // Starting only works from NONE, and ending only from START. A call out of order returns
        // false and leaves the state unchanged.
        if(proc_state == NONE)
        {
            start_time2  = System.nanoTime();
            proc_state = START;
        }
        else
            ret = false;

        
        return( ret );
    }

    public boolean oProcess_time_end()
    {
        boolean ret = true;
        if(proc_state == START)
        {
            end_time2  = System.nanoTime();
            proc_state = END;
        }
        else
            ret = false;

        return( ret );
    }

    
    public Fps_Time oget_Process_time()
    {
        Fps_Time fps_tm = null;
        
        // Returns null until the end has been recorded. Reading the result resets the state to
        // NONE, so each measurement can be read once.
        if(proc_state == END)
        {
            proc_state = NONE;
            fps_tm =  calc_time(end_time2 - start_time2);
        }
        
        return fps_tm;
    }
    
    public void oProcess_reset()
    {
        proc_state = NONE;
    }
    

    //現在時刻		生時間
    
    public static Fps_Time get_time_now()
    {
        // System.nanoTime counts from an arbitrary origin, so the fields are meaningful only when
        // comparing two readings.
        long row_now_time = System.nanoTime();
        return calc_time(row_now_time);
    }

    private static Fps_Time calc_time(long tmp_time)
    {
        Fps_Time ret = new Fps_Time();
 
        // For example, 65,200,000,000 ns is 65,200 ms, giving msec 200 and sec 5, because 65 mod
        // 60 is 5. Whole minutes are dropped, and fps is always 0.
        long msec_time = tmp_time / (1000*1000);
        long second = msec_time / 1000;
        
        ret.msec = (int) (msec_time % 1000);
        ret.sec  = (int) (second   % 60);
        ret.row_time = tmp_time;
        ret.fps      = 0;
        return ret;
    }
    
}
