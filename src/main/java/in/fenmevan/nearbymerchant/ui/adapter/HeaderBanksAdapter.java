/*
 * Backs an alphabetical head-bank list that also drives a PinnedHeaderListView.
 * MySectionIndexer.of scans a list already grouped by letterOf and records each letter and the
 * index of its first bank. getView then shows the letter group only on that first row, and
 * configurePinnedHeader writes the top row's letter into the pinned header. The same list must go
 * to both the indexer and the constructor, since rows are looked up by position in each. onScroll
 * invalidates the list so the pinned header is redrawn as rows move.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.HeadBankInfo;
import in.fenmevan.nearbymerchant.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Head banks sorted by first letter; the first bank of each letter shows the letter above it, and
 * the list's pinned header shows the letter of the top row.
 */
public class HeaderBanksAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
        PinnedHeaderListView.PinnedHeaderAdapter {

    /**
     * Must be the same list, in the same order, that the indexer was built from; otherwise
     * sections and rows disagree.
     */
    private final List<HeadBankInfo.RecordsEntity> banks;
    private final MySectionIndexer indexer;
    private final Context context;

    public HeaderBanksAdapter(List<HeadBankInfo.RecordsEntity> banks, MySectionIndexer indexer, Context context) {
        this.banks = banks;
        this.indexer = indexer;
        this.context = context;
    }

    /**
     * The letter a bank is filed under: the first letter of its name, or "#".
     */
    public static String letterOf(HeadBankInfo.RecordsEntity bank) {
        char first = bank.getName() == null || bank.getName().isEmpty() ? '#'
                : Character.toUpperCase(bank.getName().charAt(0));
        // Anything outside A–Z after uppercasing, such as a digit or a non-Latin letter, files
        // under "#". For example, "apex" gives "A" and "9 star" gives "#".
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_bank, parent, false);
        // With starts {0, 3, 7}, position 5 is in section 1, which starts at 3, so row 5 hides the
        // group; row 3 would show it.
        int section = indexer.getSectionForPosition(position);
        View group = view.findViewById(R.id.ll_bank_group);
        // Set on every bind because a recycled row may still show the group from the row it last
        // held.
        group.setVisibility(indexer.getPositionForSection(section) == position ? View.VISIBLE : View.GONE);
        ((TextView) group.findViewById(R.id.tv_group_letter)).setText(indexer.getSections()[section].toString());
        ((TextView) view.findViewById(R.id.tv_bank_item_name)).setText(banks.get(position).getName());
        return view;
    }

    @Override
    public boolean configurePinnedHeader(View header, int position) {
        // The header shows the section letter of the row at the given position, looked up the same
        // way as in getView.
        int section = indexer.getSectionForPosition(position);
        ((TextView) header.findViewById(R.id.tv_group_letter)).setText(indexer.getSections()[section].toString());
        return true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The pinned header follows the first visible row.
        view.invalidate();
    }

    /**
     * The letters present in a sorted bank list and where each letter's banks start.
     */
    public static class MySectionIndexer implements SectionIndexer {
        /**
         * Section labels in list order, parallel to starts: sections[i] begins at row starts[i].
         */
        private final String[] sections;
        private final int[] starts;

        MySectionIndexer(String[] sections, int[] starts) {
            this.sections = sections;
            this.starts = starts;
        }

        /**
         * Expects banks already grouped by letterOf; a letter that comes back after another one
         * gets a second section. For example, names apex, alpha, bank, 9x give sections A, B, #
         * with starts 0, 2, 3. An empty list gives no sections.
         */
        public static MySectionIndexer of(List<HeadBankInfo.RecordsEntity> sortedBanks) {
            List<String> letters = new ArrayList<>();
            List<Integer> starts = new ArrayList<>();
            for (int i = 0; i < sortedBanks.size(); i++) {
                String letter = letterOf(sortedBanks.get(i));
                if (letters.isEmpty() || !letters.get(letters.size() - 1).equals(letter)) {
                    letters.add(letter);
                    starts.add(i);
                }
            }
            int[] startArray = new int[starts.size()];
            for (int i = 0; i < startArray.length; i++) {
                startArray[i] = starts.get(i);
            }
            return new MySectionIndexer(letters.toArray(new String[0]), startArray);
        }

        /**
         * The section of a letter, or -1 when no bank starts with it.
         */
        public int indexOf(String letter) {
            // Linear scan that returns the first matching section.
            for (int i = 0; i < sections.length; i++) {
                if (sections[i].equals(letter)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public Object[] getSections() {
            return sections;
        }

        @Override
        public int getPositionForSection(int section) {
            // No bounds check: section must lie between 0 and the number of sections minus one.
            return starts[section];
        }

        @Override
        public int getSectionForPosition(int position) {
            // Steps forward while the next section starts at or before position. With starts {0,
            // 3, 7}, position 6 gives 1 and position 7 gives 2. Positions past the end fall in the
            // last section, and with no sections the result is 0.
            int section = 0;
            while (section + 1 < starts.length && starts[section + 1] <= position) {
                section++;
            }
            return section;
        }
    }
}
