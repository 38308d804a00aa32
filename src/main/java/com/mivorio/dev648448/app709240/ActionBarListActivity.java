/*
 * Abstract activity base that receives adapter-view item clicks and declares nothing itself.
 */
package com.mivorio.dev648448.app709240;

import android.widget.AdapterView;

public abstract class ActionBarListActivity extends MivorioActivity implements AdapterView.OnItemClickListener {

}
