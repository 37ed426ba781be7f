/*
 * Serves station rows from CargoSearchRepository to a dropdown. The filter looks up suggestions on
 * the Filter's worker thread, publishResults swaps the shown list, getView labels each row through
 * the repository, and convertResultToString puts the chosen station's name into the input.
 * findStation works apart from the filter and asks the repository again, so typed text can map to
 * a station even when no row was picked.
 */
package com.ixvoro.android.qcapp.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.ixvoro.android.qcapp.data.model.Site;
import com.ixvoro.android.qcapp.db.CargoSearchRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggests stations for the previous/next station input: the rows read "code name", a chosen row puts
 * the station name into the input, and findStation maps the typed text back to a station.
 */
public class StationAutoCompleteAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    private final CargoSearchRepository repository;
    /**
     * Replaced as a whole by publishResults, never changed in place; starts empty so getCount is 0
     * before the first search.
     */
    private List<Site> sites = new ArrayList<>();

    public StationAutoCompleteAdapter(Context context, CargoSearchRepository repository) {
        this.context = context;
        this.repository = repository;
    }

    /**
     * The station whose code or name equals the text (first match), or null when none does.
     */
    public Site findStation(CharSequence text) {
        // Null, empty or whitespace-only text finds nothing without asking the repository.
        if (text == null || TextUtils.isEmpty(text.toString().trim())) {
            return null;
        }
        List<Site> found = repository.findByCodeOrName(text.toString().trim());
        if (found == null || found.isEmpty()) {
            return null;
        }
        // When several stations match, only the first one the repository returns is used.
        return found.get(0);
    }

    @Override
    public int getCount() {
        return sites.size();
    }

    @Override
    public Site getItem(int position) {
        return sites.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when there is one; the cast relies on the row layout being a
        // single TextView.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        view.setText(repository.formatLabel(getItem(position)));
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Null or empty input returns empty results, which clears the list in
                // publishResults.
                if (constraint != null && constraint.length() > 0) {
                    List<Site> found = repository.searchSuggestions(constraint.toString()).getItems();
                    results.values = found;
                    // Null suggestions count as 0.
                    results.count = found == null ? 0 : found.size();
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                sites = results.values == null ? new ArrayList<Site>() : (List<Site>) results.values;
                // With no results the data set is invalidated rather than changed.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // The input receives only the station's name, not the code-and-name label of the
                // row.
                return ((Site) resultValue).getName();
            }
        };
    }
}
