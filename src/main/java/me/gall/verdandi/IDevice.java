/*
 * Declares the device queries a platform layer answers: hardware ids, network, screen size, OS,
 * carrier, locale and storage paths, plus a device name setter and listener registration.
 */
package me.gall.verdandi;

import com.engine.core.ui.DeviceListener;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

public interface IDevice {
    /**
     * Int codes 0 and 1 for device kinds; getDeviceType returns an int and supportsType takes one.
     */
    public static final int TYPE_JME_DEVICE = 0;
    public static final int TYPE_ANDROID_DEVICE = 1;
    
    /**
     * Fixed carrier names as Chinese text, three named carriers plus an other and an unknown case;
     * getCarrier also returns a String.
     */
    public static final String CARRIER_CMCC = "中国移动";
    public static final String CARRIER_UNICOM = "中国联通";
    public static final String CARRIER_TELECOM = "中国电信";
    public static final String CARRIER_OTHER = "其他运营商";
    public static final String CARRIER_UNKNOWN = "未知运营商";
	
    public void setDeviceName(String deviceName);
    public void registerListener(DeviceListener listener);
    public boolean supportsType(int type);
    public int getDeviceType();
    public boolean isRooted();
    public String getImei();
    public String getImsi();
    public String getMacAddress();
    public int getNetworkType();
    public String getDeviceName();
    public int getScreenWidth();
    public int getScreenHeight();
    public String getOsVersion();
    public String getCarrier();
    public String getModel();
    public String getManufacturer();
    public String getCpuAbi();
    public String getLanguage();
    public String getCountry();
    /**
     * Both storage lookups declare reflection exceptions, so every caller must catch or rethrow
     * them.
     */
    public File getStorageDir() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    public String getExternalPath() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
	
}
