/*
 * Builds a three-column grid of ten subject tiles and turns a tap on a tile into navigation. Each
 * tile holds a menu id, a localized title, an icon and a test set count taken from TestsetManager
 * for that subject's category id. The adapter reports taps back through onGridItemClick. The
 * handler then switches on the menu id, starts the matching screen with "catid" and "Title" extras
 * and a slide animation, and finally shows a snackbar with the tile title. The fragment instance
 * is retained so the hosting activity can find it again by tag after recreation.
 */
package com.exam.subjects;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.datamanager.TestsetManager;
import com.exam.dayspecial.DaySpecialActivity;
import com.exam.impwebsites.ImpWebsiteActivity;
import com.exam.jobnotifications.JobNotificationActivity;
import com.exam.models.GridItemModel;
import com.exam.noticeboards.NoticeBoardActivity;
import com.exam.spardhapariksha.R;
import com.exam.testui.TestsetViewActivity;
import com.exam.utility.ColoredSnackbar;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class SubjectGridActivityFragment extends Fragment implements SubjectsAdapter.GridItemClickListener {

    private static final String TAG = SubjectGridActivityFragment.class.getSimpleName();

    private RecyclerView mRecyclerView;


    public static SubjectGridActivityFragment newInstance() {
        SubjectGridActivityFragment fragment = new SubjectGridActivityFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment object across activity recreation. onCreateView still runs again for
        // the new activity, so the list and adapter are rebuilt each time.
        setRetainInstance(true);// To keep the fragment in memory
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_subject_grid, container, false);


        mRecyclerView = view.findViewById(R.id.recycler);
        mRecyclerView.setHasFixedSize(true);
        // Three columns, so the ten tiles lay out in rows of 3, 3, 3 and 1.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // Order of adds sets tile order. The first constructor argument is the menu id used by the
        // click switch. The last is the count for a category id, which equals the menu id for
        // tiles 1 to 6 but not after that.
        List<GridItemModel> mDataSet = new ArrayList<GridItemModel>();
        // Counts are read once here, so they stay as they are until the view is created again.
        TestsetManager manager = new TestsetManager(getActivity());

        //Adding the menu items to list.
        mDataSet.add(new GridItemModel(1, getString(R.string.currentaffairs), R.mipmap.ic_caquestionset, manager.getTestSetCount(1)));
        mDataSet.add(new GridItemModel(2, getString(R.string.computerawarness), R.mipmap.ic_computer, manager.getTestSetCount(2)));
        mDataSet.add(new GridItemModel(3, getString(R.string.agriculture), R.mipmap.ic_agriculture, manager.getTestSetCount(3)));
        mDataSet.add(new GridItemModel(4, getString(R.string.science), R.mipmap.ic_science, manager.getTestSetCount(4)));
        mDataSet.add(new GridItemModel(5, getString(R.string.history), R.mipmap.ic_history, manager.getTestSetCount(5)));
        mDataSet.add(new GridItemModel(6, getString(R.string.geography), R.mipmap.ic_geography, manager.getTestSetCount(6)));
        // From here on, menu ids and category ids differ: menu 7 uses category 8, 8 uses 10, 9
        // uses 7 and 10 uses 9. The switch below sends the same category ids, so a tile's count
        // and the screen it opens refer to one category.
        mDataSet.add(new GridItemModel(7, getString(R.string.poliscience), R.mipmap.ic_political, manager.getTestSetCount(8)));
        mDataSet.add(new GridItemModel(8, getString(R.string.economics), R.mipmap.ic_economics, manager.getTestSetCount(10)));
        mDataSet.add(new GridItemModel(9, getString(R.string.aptitude), R.mipmap.ic_aptitude, manager.getTestSetCount(7)));
        mDataSet.add(new GridItemModel(10, getString(R.string.english), R.mipmap.ic_english, manager.getTestSetCount(9)));

        // Passing this fragment as the listener is what routes each tile's click to
        // onGridItemClick.
        SubjectsAdapter adapter = new SubjectsAdapter(getActivity(), mDataSet, this);
        mRecyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Implementing GridItem click Listener interface unimplemented method.
     *
     * @param gridItemModel Selected object will be passed to this method.
     */
    @Override
    public void onGridItemClick(GridItemModel gridItemModel) {
        // Navigation is started before the snackbar. getView() is this fragment's root view, where
        // the long snackbar with the tile title is shown, styled through ColoredSnackbar.alert.
        onGridItemClickHandler(gridItemModel);
        //Show a simple snackBar
        ColoredSnackbar.alert(Snackbar.make(getView(), gridItemModel.getMenuTitle(), Snackbar.LENGTH_LONG)).show();

    }

    /**
     * Method to handle all the events for GridItemClick
     */
    private void onGridItemClickHandler(GridItemModel gridItemModel) {
        // A fresh intent is made for each click; each case sets the target class and extras before
        // starting it.
        Intent intent = new Intent();

        // Switches on the tile's menu id, not its category id. There is no default branch, so an
        // id without a case starts nothing and only the snackbar appears.
        switch (gridItemModel.getMenuId()) {
            //Current Affairs (catid =1)
            case 1:
                intent.setClass(getActivity(), TestsetViewActivity.class);
                // For the first six subjects the category id sent equals the menu id, for example
                // menu 1 sends catid 1.
                intent.putExtra("catid", 1);
                // Carries the tile's title to the next screen along with the category id.
                intent.putExtra("Title", gridItemModel.getMenuTitle());
                startActivity(intent);
                // Called right after startActivity so that this transition uses the slide-in and
                // slide-out animations instead of the default ones.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                break;
            //Computer Awarenes
            case 2:
                intent.setClass(getActivity(), TestsetViewActivity.class);
                intent.putExtra("catid", 2);
                intent.putExtra("Title", gridItemModel.getMenuTitle());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                break;
            // KrishiGyan
            case 3:
                intent.setClass(getActivity(), TestsetViewActivity.class);
                intent.putExtra("catid", 3);
                intent.putExtra("Title", gridItemModel.getMenuTitle());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                break;
            //VigyanGyan
            case 4:
                intent.setClass(getActivity(), TestsetViewActivity.class);
                intent.putExtra("catid", 4);
                intent.putExtra("Title", gridItemModel.getMenuTitle());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                break;
            //History
            case 5:
                intent.setClass(getActivity(), TestsetViewActivity.class);
                intent.putExtra("catid", 5);
                intent.putExtra("Title", gridItemModel.getMenuTitle());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                break;
            //Geography
            case 6:
                intent.setClass(getActivity(), TestsetViewActivity.class);
                intent.putExtra("catid", 6);
                intent.putExtra("Title", gridItemModel.getMenuTitle());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                break;
            //Political Science
            case 7:
                intent.setClass(getActivity(), TestsetViewActivity.class);
                // Political Science is menu 7 but sends catid 8, the same id used for its count in
                // onCreateView.
                intent.putExtra("catid", 8);
                intent.putExtra("Title", gridItemModel.getMenuTitle());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                break;
            //Economics
            case 8:
                intent.setClass(getActivity(), TestsetViewActivity.class);
                // Economics is menu 8 but sends catid 10, matching its count lookup.
                intent.putExtra("catid", 10);
                intent.putExtra("Title", gridItemModel.getMenuTitle());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                break;
            //Aptitude
            case 9:
                intent.setClass(getActivity(), TestsetViewActivity.class);
                // Aptitude is menu 9 but sends catid 7, matching its count lookup.
                intent.putExtra("catid", 7);
                intent.putExtra("Title", gridItemModel.getMenuTitle());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                break;
            //English
            case 10:
                intent.setClass(getActivity(), TestsetViewActivity.class);
                // English is menu 10 but sends catid 9, matching its count lookup.
                intent.putExtra("catid", 9);
                intent.putExtra("Title", gridItemModel.getMenuTitle());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                break;
            //ImpWebsite
            case 11:
                intent.setClass(getActivity(), ImpWebsiteActivity.class);
                intent.putExtra("catid", 16);
                intent.putExtra("Title",gridItemModel.getMenuTitle());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                break;
            //Day Special
            case 12:
                intent.setClass(getActivity(), DaySpecialActivity.class);
                intent.putExtra("catid", 17);
                intent.putExtra("Title", gridItemModel.getMenuTitle());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                break;
            //Job Notification
            case 13:
                intent.setClass(getActivity(), JobNotificationActivity.class);
                intent.putExtra("catid", 18);
                intent.putExtra("Title", gridItemModel.getMenuTitle());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                break;
            //Notice Board
            case 14:
                intent.setClass(getActivity(), NoticeBoardActivity.class);
                intent.putExtra("catid", 19);
                intent.putExtra("Title", gridItemModel.getMenuTitle());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                break;


        }

    }
}
