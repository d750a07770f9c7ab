package util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

//------------------------------------------------------------------------------
//
// CLASS: APTime
//
//------------------------------------------------------------------------------

/**
 * <code>APTime</code> holds an instant given in seconds since the J2000 epoch,
 * 1 January 2000 12:00:00 GMT, and gives it as text in local time or in GMT.
 */
public class APTime {
    //
    // PUBLIC CLASS VARIABLES
    //
    // the J2000 epoch in milliseconds since 1 January 1970 00:00:00 GMT
    public static final long J2000_EPOCH = 946728000000L;
    public static final String FORMAT = "dd MMMMMM yyyy HH:mm:ss";
    //
    // PRIVATE INSTANCE VARIABLES
    //
    private Date theDate;
    private boolean local;

    //
    // CONSTRUCTORS
    //
    public APTime(double j2000Seconds, boolean local) {
    	this.theDate = new Date(J2000_EPOCH + Math.round(j2000Seconds * 1000.0));
    	this.local = local;
    }

    //
    // PUBLIC INSTANCE METHODS
    //
    public String getFormattedDate() {
    	DateFormat fmt = new SimpleDateFormat(FORMAT);
    	fmt.setTimeZone(this.local ? TimeZone.getDefault() : TimeZone.getTimeZone("GMT"));
    	return fmt.format(this.theDate);
    }
}
