/*
 * Constructors that throw for every argument: the boolean one with a message naming the value, the
 * int one for negatives, by dividing by zero for 0 to 10, and with ">10" above that.
 */
package alan;

public class ThrowError {
    int x;
    public ThrowError(final boolean b) {
        if (!b) { throw new RuntimeException("false"); }
        if ( b) { throw new RuntimeException("true"); }
    }
    public ThrowError(final int i) {
        if ( i<0) { throw new RuntimeException("<0"); }
        if ( i==0) { x = 1/i;}
        x+= 1/( i-1);
        x+= 1/( i-2);
        x+= 1/( i-3);
        x+= 1/( i-4);
        x+= 1/( i-5);
        x+= 1/( i-6);
        x+= 1/( i-7);
        x+= 1/( i-8);
        x+= 1/( i-9);
        x+= 1/( i-10);
        if ( i>10) { throw new RuntimeException(">10"); }
    }
}
