/*
 * Declares a deprecated Fragment subclass that adds nothing to Fragment.
 */
package com.evtaren.app.londonTube.tube;

import androidx.fragment.app.Fragment;

@Deprecated
public class TubeMapFragment extends Fragment {
}
