/* Stand-in for Google Play services, which no registry serves: only the members the project's files use. */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class zzaii {
    /** The pending task listeners; each is removed when its task ends. */
    public static final List<zzanz> n = Collections.synchronizedList(new ArrayList<zzanz>());
}
