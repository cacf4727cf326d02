/*
 * Adds no behavior; it only passes the pick fragment up to MapLocationListener.
 */
package unnamed;

import com.lorvalix.utcar.ucar.book.fragment.UCarPickFragment;

public class PickFragmentHelper extends MapLocationListener {

    public PickFragmentHelper(UCarPickFragment pickFragment) {
        super(pickFragment);
    }

}
