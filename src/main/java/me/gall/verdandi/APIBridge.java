/*
 * Hands out one shared implementation per platform service interface, created by reflection on
 * first request. Each getter checks its static field, and only when it is null calls
 * loadImplementation with a short service name, casts the new object to the interface and stores
 * it, so later calls return that same object. Any load failure surfaces as
 * APINotAvailableException and leaves the field null, so the next call tries again.
 */
package me.gall.verdandi;

public final class APIBridge {
	
	/**
	 * One cache field per service; each stays null until its getter first succeeds and is not
	 * reassigned after that.
	 */
	private static IGraphics s_Graphics;
	private static IControl s_Control;
	private static IDevice s_Device;
	private static ISocial s_Social;
	private static IPayment s_Payment;
	private static ILogger s_Logger;
	private static ISGP s_Sgp;
	private static IApplication s_App;
	
    /**
     * Prefixes the short name with the impl package, so "Graphics" becomes
     * me.gall.verdandi.impl.Graphics, and builds the class with its public no-argument constructor
     * through newInstance. Each of the three checked reflection failures is rethrown as
     * APINotAvailableException; only the instantiation case keeps the original cause.
     */
    private static Object loadImplementation(String implementationName) throws APINotAvailableException {
        String className = "me.gall.verdandi.impl." + implementationName;
		try {
			Class<?> cls = Class.forName(className);
			return cls.newInstance();
		} catch (InstantiationException e) {
			throw new APINotAvailableException(className + " could not be right instantiation. Check if you are using a wrong implements lib jar.", e);
		} catch (IllegalAccessException e) {
			throw new APINotAvailableException(className + " could not be access. Wired...");
		} catch (ClassNotFoundException e) {
			throw new APINotAvailableException(className + " is not found in the classpath. " +
					"Check if the lib jar is right included and imported.");
		}
    }
	
	public static IGraphics getGraphics() throws APINotAvailableException{
		if(s_Graphics == null)
		{
			s_Graphics = (IGraphics)loadImplementation("Graphics");
		}
		return s_Graphics;
	}
	
	public static IControl getControl() throws APINotAvailableException{
		if(s_Control == null)
		{
			s_Control = (IControl)loadImplementation("Control");
		}
		return s_Control;
	}
	
	public static IDevice getDevice() throws APINotAvailableException{
		if(s_Device == null)
		{
			s_Device = (IDevice)loadImplementation("Device");
		}
		return s_Device;
	}

    public static ISocial getSocial() throws APINotAvailableException{
        if(s_Social == null)
        {
            s_Social = (ISocial)loadImplementation("Social");
        }
        return s_Social;
    }
	
	public static ILogger getLogger() throws APINotAvailableException{
		if(s_Logger == null)
		{
			s_Logger = (ILogger)loadImplementation("Logger");
		}
		return s_Logger;
	}

	public static IPayment getPayment() throws APINotAvailableException{
		if(s_Payment == null)
		{
			s_Payment = (IPayment)loadImplementation("Payment");
		}
		return s_Payment;
	}

    public static IApplication getApplication() throws APINotAvailableException{
        if(s_App == null)
        {
            s_App = (IApplication)loadImplementation("Application");
        }
        return s_App;
    }

    public static ISGP getSgp() throws APINotAvailableException{
        if(s_Sgp == null)
        {
            s_Sgp = (ISGP)loadImplementation("SGP");
        }
        return s_Sgp;
    }
}
