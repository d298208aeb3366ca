package in.fenmevan.nearbymerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.fenmevan.nearbymerchant.ui.activity.MainActivity;

/** What the main screen's tabs do, driven as a user does, against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsFlowTest extends BackendTest {

    private MainActivity main() throws Exception {
        logIn();
        return launch(MainActivity.class, MainActivity.getCallingIntent(app));
    }

    private static int[] onScreen(View v) {
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        return xy;
    }

    @Test
    public void containerShowsWholeAboveOneRowOfTabsWithTheSelectedOneMarked() throws Exception {
        MainActivity main = main();
        View container = main.findViewById(R.id.rl_main_container);
        int[] tabs = {R.id.tv_tab_home, R.id.tv_tab_service, R.id.fl_tab_bus_king, R.id.fl_tab_msg, R.id.fl_tab_me};
        int rowTop = onScreen(main.findViewById(tabs[0]))[1];
        assertTrue(container.getHeight() > 0);
        assertTrue(onScreen(container)[1] + container.getHeight() <= rowTop);
        int left = -1;
        for (int id : tabs) {
            View tab = main.findViewById(id);
            assertTrue(tab.isShown());
            assertEquals(rowTop, onScreen(tab)[1]);
            assertTrue(onScreen(tab)[0] > left);
            left = onScreen(tab)[0];
        }
        TextView home = main.findViewById(R.id.tv_tab_home);
        TextView me = main.findViewById(R.id.tv_tab_me);
        assertEquals(app.getString(R.string.label_tv_tab_home), home.getText().toString());
        assertNotEquals(home.getCurrentTextColor(), me.getCurrentTextColor());

        assertTrue(main.findViewById(R.id.tv_bus_king_new).isShown());
        main.findViewById(R.id.fl_tab_bus_king).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.tv_tab_bus_king).isSelected());
        assertEquals(home.getCurrentTextColor(), me.getCurrentTextColor());
        assertEquals(View.GONE, main.findViewById(R.id.tv_bus_king_new).getVisibility());
        MainActivity again = launch(MainActivity.class, MainActivity.getCallingIntent(app));
        assertEquals(View.GONE, again.findViewById(R.id.tv_bus_king_new).getVisibility());
    }
}
