package e00;

import com.braredor.R;

/**
 * A minified resource-id holder of the decompiled build that the cut left out (like the other minified
 * names the code uses). Which resource it named is not known here and is not sought: the corrupt-install
 * check only loads a drawable that every intact install ships.
 */
public abstract class a_2 {
    public static final int a = R.drawable.back;
}
