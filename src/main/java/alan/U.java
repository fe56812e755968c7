/*
 * Static helpers for rounding to significant digits, percentages, and parsing that turns any
 * failure, null included, into zero.
 */
package alan;

public class U {

    public U() {}
    public static String sigdig(double d, Integer s) {
        if (d == 0.0) return "0.0";
        // Each division by ten spends one digit on the integer part: 56.7 with s=3 ends at s=1 and
        // gives "56.7", while 75 with s=0 goes negative and gives "75".
        double tens = d; while (tens > 1.0) {tens/=10.0; s--;}
        if (s < 0) {return String.format("%1.0f",d);}
        return String.format("%1." + s.toString() + "f",d);
    }

    public static double percent(double value, double total){ return value/total*100;}
    public static int atoi(String s)   {return (int) atof(s);}
    public static double atof(String s) {
        try {
            return Double.valueOf(s);
        } catch (Exception e) {
            return 0.0;
        }
    }
}
