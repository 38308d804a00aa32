/*
 * Abstract dashboard activity base that receives adapter-view item clicks and adds nothing.
 */
package com.mivorio.dev648448.app709240;

import android.widget.AdapterView;

public abstract class ActionBarListDashboardActivity extends DashboardActivity implements AdapterView.OnItemClickListener {

}
