/*
 * Checks the contact screen and the branch, ethics-line and concierge screens it leads to. Each
 * test builds a fresh Contact after clearing the static progress flag and Navigator singleton,
 * then taps rows through the Screens helpers and checks the started Intent, the Navigator section
 * or what the opened screen shows. branch(section) builds a SucursalTelefonica for one section the
 * same way ListInfoTest builds lists.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.contacto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.zalrelia.mobile.bancolombiaempresas.ui.contenido.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zalrelia.mobile.bancolombiaempresas.R;
import com.zalrelia.mobile.bancolombiaempresas.Wait;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.ListInfo;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.unclic.DetalleWeb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BaseActivity;
import unnamed.Navigator;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    Contact contact;

    @Before
    public void openContact() {
        // Both are static, so they are cleared before building the activity to keep earlier tests'
        // state out.
        BaseActivity.progressVisible = false;
        Navigator.instance = null;
        contact = Robolectric.buildActivity(Contact.class).setup().get();
    }

    @Test
    public void chatRowsOpenTheirChatAndBranchRowsTheirScreens() {
        // Rows 1 to 4 map to chats[row - 1]: row 3, for example, must open webLeasing.
        int[] chats = {R.string.webChatEmp, R.string.webValores, R.string.webLeasing, R.string.webFactoring};
        for (int row = 1; row <= 4; row++) {
            assertEquals(contact.getString(chats[row - 1]), click(contact, contact.listData, row).getDataString());
        }
        // row 6 is the phone branch, 7 to 9 the affiliates' branches, 10 the ethics line, 11 the affiliates list
        int[] sections = {40, 48, 47, 52};
        for (int row = 6; row <= 9; row++) {
            // Each of rows 6 to 9 starts SucursalTelefonica and leaves Navigator at sections[row -
            // 6], so row 6 gives 40 and row 9 gives 52.
            Intent branch = click(contact, contact.listData, row);
            assertEquals(SucursalTelefonica.class.getName(), screen(branch));
            assertEquals(sections[row - 6], Navigator.getInstance().getCurrent());
        }
        LineActivity line = open(click(contact, contact.listData, 10));
        assertEquals(contact.getString(R.string.txtLineaEtica), line.yellowBar.getText().toString());
        SucursalTelefonica affiliates = open(click(contact, contact.listData, 11));
        // Row 11 opens the branch screen with branchType 41 and the affiliates subtitle.
        assertEquals(41, affiliates.branchType);
        assertEquals(contact.getString(R.string.txtFiliales), text(affiliates, R.id.textview_subtitulo));
    }

    @Test
    public void branchListsShowAndRowsDialTheirNumber() {
        // section, list shown, number its first row dials (the affiliates' rows open lists)
        Object[][] lists = {
                {40, R.array.ciudades_array, R.string.telSucursalBogota},
                {47, R.array.arrayTelLeasing, R.string.telLeasingBogota},
                {48, R.array.arrayTelValores, R.string.telValoresBogota},
                {49, R.array.arrayTelSufi, R.string.telSufiBogota},
                {52, R.array.arrayTelFactoring, R.string.telFactoring},
                {41, R.array.filiales_array, 0}};
        // A 0 in the third column skips the dial check. For {47, arrayTelLeasing,
        // telLeasingBogota}: section 47 shows as many rows as the array has, row 0 shows its first
        // entry, and tapping row 0 starts ACTION_DIAL with telLeasingBogota as data.
        for (Object[] list : lists) {
            // The casts unbox the Integer values stored in the Object table.
            SucursalTelefonica branch = branch((int) list[0]);
            String[] rows = branch.getResources().getStringArray((int) list[1]);
            assertEquals(rows.length, branch.listView.getAdapter().getCount());
            assertEquals(rows[0], row(branch.listView, 0));
            if ((int) list[2] != 0) {
                Intent dial = click(branch, branch.listView, 0);
                assertEquals(Intent.ACTION_DIAL, dial.getAction());
                assertEquals(branch.getString((int) list[2]), dial.getDataString());
            }
        }
        // Affiliates: Sufi's row opens the Sufi list, whose Cali row dials Cali
        SucursalTelefonica affiliates = branch(41);
        SucursalTelefonica sufi = open(click(affiliates, affiliates.listView, 0));
        assertEquals(sufi.getString(R.string.telSufiCali), click(sufi, sufi.listView, 2).getDataString());
    }

    @Test
    public void visaConciergeDialsEachLineAndGoesBackToVisaInfinite() {
        Navigator.getInstance().setCurrent(42);
        // Section 42's list is built here without a "title" extra; its row 4 opens the concierge
        // phone screen.
        ListInfo visa = Robolectric.buildActivity(ListInfo.class).setup().get();
        SucursalTelefonica concierge = open(click(visa, visa.dataListView, 4));
        assertEquals(concierge.getString(R.string.telVisaInternational), click(concierge, concierge.listView, 0).getDataString());
        assertEquals(concierge.getString(R.string.telVisaUsaCan), click(concierge, concierge.listView, 1).getDataString());

        concierge.backButton.performClick();
        // Back starts a screen titled titleVisaInfinite and puts Navigator back at section 42.
        assertEquals(concierge.getString(R.string.titleVisaInfinite), next(concierge).getStringExtra("title"));
        assertEquals(42, Navigator.getInstance().getCurrent());
    }

    @Test
    public void phoneBranchChatBackAndARowWithoutNumber() {
        SucursalTelefonica phones = branch(40);
        phones.chatButton.performClick();
        assertEquals(phones.getString(R.string.webChat), next(phones).getDataString());
        // The last row (opening hours) names no city: it dials nothing
        click(phones, phones.listView, phones.listView.getAdapter().getCount() - 1);
        assertNull(next(phones));
        phones.backButton.performClick();
        // Back from the phone branch starts the contact screen.
        assertEquals(Contact.class.getName(), screen(next(phones)));
    }

    @Test
    public void ethicsLineShowsItsTextCallsAndOpensItsForm() {
        LineActivity line = open(click(contact, contact.listData, 10));
        // The HTML is handed over as plain text, accents and all, not as a percent-encoded data URL
        assertEquals(line.getString(R.string.txtLayarLine), shadowOf(line.lineWebView).getLastLoadDataWithBaseURL().data);

        Wait.click(line.findViewById(R.id.LayoutCall));
        // Tapping the call layout starts an Intent whose data is the ethics line's tel: URI.
        assertEquals("tel:0180005550100", next(line).getDataString());

        Wait.click(line.findViewById(R.id.LayoutForm));
        // The form layout opens a DetalleWeb whose webviewMsg WebView loads the case form.
        DetalleWeb form = open(next(line));
        assertEquals("https://reports.example:4443/app/crearcaso",
                shadowOf((WebView) form.findViewById(R.id.webviewMsg)).getLastLoadedUrl());

        Wait.click(line.findViewById(R.id.btnBack));
        // Its back button returns to the contact screen.
        assertEquals(Contact.class.getName(), screen(next(line)));
    }

    SucursalTelefonica branch(int section) {
        // Setting the section first means it is in place when the activity is set up.
        Navigator.getInstance().setCurrent(section);
        return Robolectric.buildActivity(SucursalTelefonica.class, new Intent().putExtra("title", "T")).setup().get();
    }
}
