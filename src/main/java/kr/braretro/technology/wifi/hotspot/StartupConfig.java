package kr.braretro.technology.wifi.hotspot;

/**
 * In-memory holder of two startup switches, both off by default. Nothing in this class stores
 * them.
 */
public class StartupConfig {
	// values
	public boolean mIsTurnOnStartup;  // turn on at startup
	public boolean mIsTurnOffClosed; // turn off if the Application is closed
	
	//-------------------------------
	// function
	//-------------------------------
	public StartupConfig() {
		mIsTurnOnStartup = false;
		mIsTurnOffClosed = false;
	}
	
	//-------------------------------
	// get / set
	//-------------------------------
	public boolean IsTurnOnStartup() {
		return mIsTurnOnStartup;
	}
	public void setTurnOnStartup(boolean mIsTurnOnStartup)
	{
		this.mIsTurnOnStartup = mIsTurnOnStartup;
	}
	
	public boolean IsTurnOffClosed() {
		return mIsTurnOffClosed;
	}
	public void setTurnOffClosed(boolean mIsTurnOffClosed) {
		this.mIsTurnOffClosed = mIsTurnOffClosed;
	}
}
