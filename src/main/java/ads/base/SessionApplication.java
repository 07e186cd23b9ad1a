/*
 * Stores the elapsed-realtime moment of the last interstitial so callers can check whether more
 * than 30 seconds have passed, and installs MultiDex when the base context is attached.
 */
package ads.base;

import android.content.Context;
import android.os.SystemClock;

public class SessionApplication extends androidx.multidex.MultiDexApplication
{
	private long lastShownTime = 0;
	private long lastPausedTime = 0;
	
	
	public boolean isSessionExpired()
	{
		long elapsedRealtime = SystemClock.elapsedRealtime();
		
		// more than 30 seconds since the last interstitial was shown
		if((elapsedRealtime- lastShownTime) > 30000L)
			return true;
		else
			return false;
	}
	
	
	@Override
	protected void attachBaseContext(Context base) 
	{
		super.attachBaseContext(base);
		androidx.multidex.MultiDex.install(this);
	}
	
	
	public void setLastShownTime(long lastShownTime) 
	{
		this.lastShownTime = lastShownTime;
	}

	@Override
	public void onCreate() 
	{
		super.onCreate();
	}
}
