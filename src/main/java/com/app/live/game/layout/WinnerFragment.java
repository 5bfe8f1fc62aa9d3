/*
 * Shows a leaderboard for one of two periods: period 0 uses the stored profile's score and rank
 * fields, and any other value uses scoreWeek and rankWeek. newInstance puts the period in the
 * arguments bundle and onCreate reads it back. onCreateView binds the views, fills the user's own
 * row from the Profile kept in Hawk under "PROFILE", then fetches the top list asynchronously with
 * getTops. The response callback moves up to three entries off the front of the list into the
 * podium views and hands the rest to a WinnerAdapter. onDestroyView cancels the pending call.
 */
package com.app.live.game.layout;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.app.live.game.R;
import com.app.live.game.adapter.WinnerAdapter;
import com.app.live.game.controller.Controller;
import com.app.live.game.model.Profile;
import com.app.live.game.model.WinnerResponse;
import com.app.live.game.util.AppUtils;
import com.orhanobut.hawk.Hawk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Use the {@link WinnerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WinnerFragment extends Fragment {

    @BindView(R.id.list)
    RecyclerView recyclerView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.img1)
    CircleImageView img1;

    @BindView(R.id.img2)
    CircleImageView img2;

    @BindView(R.id.img3)
    CircleImageView img3;

    @BindView(R.id.first_name)
    TextView firstName;

    @BindView(R.id.first_award)
    TextView firstAward;

    @BindView(R.id.second_name)
    TextView secondName;

    @BindView(R.id.second_award)
    TextView secondAward;

    @BindView(R.id.third_name)
    TextView thirdName;

    @BindView(R.id.third_award)
    TextView thirdAward;

    @BindView(R.id.self_name)
    TextView selfName;

    @BindView(R.id.self_award)
    TextView selfAward;

    @BindView(R.id.self_award_postfix)
    TextView selfAwardPostfix;

    @BindView(R.id.self_id)
    TextView selfId;

    @BindView(R.id.self_img_user)
    CircleImageView selfImage;

    /**
     * Bundle key under which newInstance stores the period and onCreate reads it back.
     */
    private static final String ARG_PERIOD = "param";
    /**
     * 0 selects the score and rank fields, and any other value selects scoreWeek and rankWeek; it
     * stays 0 when the fragment has no arguments.
     */
    private int period;

    private String awardIds;

    /**
     * Replaced by the getTops result on a successful response; the callback removes the podium
     * entries from that list, so what remains is exactly what the adapter shows.
     */
    private List<Profile> winners;
    WinnerAdapter adapter;
    /**
     * Kept so onDestroyView can cancel the request started in onCreateView.
     */
    private Call<WinnerResponse> topsCall;

    /**
     * Use this instead of the constructor so the period survives re-creation, since Android
     * rebuilds fragments through the empty constructor and restores the arguments bundle.
     */
    public static WinnerFragment newInstance(int period) {
        WinnerFragment fragment = new WinnerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PERIOD, period);
        fragment.setArguments(args);
        return fragment;
    }

    public WinnerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            period = getArguments().getInt(ARG_PERIOD);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_winner, container, false);
        // Must run before any bound field is touched below; until then every view field is null.
        ButterKnife.bind(this, view);

        img1.requestFocus();

        // Without a stored profile, the user's own row is left as the layout defines it.
        if (Hawk.contains("PROFILE")) {
            Profile profile = Hawk.get("PROFILE");
            selfName.setText(profile.username);
            int score = 0;
            if (period == 0)
                score = profile.score;
            else
                score = profile.scoreWeek;
            selfAward.setText(AppUtils.toDisplayText(AppUtils.formatNumber("" + score)));
            // A zero score clears the rank text; e.g. period 1 with scoreWeek 0 shows an empty
            // rank even if rankWeek is set.
            if (score == 0)
                selfId.setText("");
            else {
                int rank = 0;
                if (period == 0)
                    rank = profile.rank;
                else
                    rank = profile.rankWeek;
                selfId.setText("" + rank);
            }
            selfAwardPostfix.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(profile.imageUrl).into(selfImage);
        }

        // Starts empty so winners is non-null before a response replaces it.
        winners = new ArrayList<>();

        // Only the id list depends on the period; it and the "false,true" argument are passed to
        // getTops unchanged.
        if (period == 0)
            awardIds = "211,214";
        else
            awardIds = "212,215";

        progressBar.setVisibility(View.VISIBLE);

        topsCall = Controller.getInstance().getApi().getApiService().getTops(awardIds, "false,true");
        topsCall.enqueue(new Callback<WinnerResponse>() {
            @Override
            public void onResponse(Call<WinnerResponse> call, Response<WinnerResponse> response) {
                // An unsuccessful HTTP status skips all view updates but still reaches the
                // progress bar line below.
                if (response.isSuccessful()) {
                    winners = response.body().result;
                    // Each podium block reads index 0 and then removes it, so the next block sees
                    // the following entry. E.g. five results fill first, second and third and
                    // leave two rows for the list, while two results fill only first and second
                    // and leave the list empty.
                    if (!winners.isEmpty()) {
                        firstName.setText(winners.get(0).username);
                        // Award text is the formatted score (scoreWeek when period is non-zero),
                        // followed by a fixed suffix on its own line.
                        if (period != 0)
                            firstAward.setText(AppUtils.toDisplayText(AppUtils.formatNumber("" + winners.get(0).scoreWeek)) + "\n" + "تومان");
                        else
                            firstAward.setText(AppUtils.toDisplayText(AppUtils.formatNumber("" + winners.get(0).score)) + "\n" + "تومان");
                        // A null imageUrl falls back to the bundled ic_person drawable.
                        if (winners.get(0).imageUrl != null)
                            Glide.with(getActivity())
                                .load(winners.get(0).imageUrl)
                                .into(img1);
                        else
                            Glide.with(getActivity())
                                    .load(R.drawable.ic_person)
                                    .into(img1);
                        winners.remove(0);
                    }
                    if (!winners.isEmpty()) {
                        secondName.setText(winners.get(0).username);
                        if (period != 0)
                            secondAward.setText(AppUtils.toDisplayText(AppUtils.formatNumber("" + winners.get(0).scoreWeek)) + "\n" + "تومان");
                        else
                            secondAward.setText(AppUtils.toDisplayText(AppUtils.formatNumber("" + winners.get(0).score)) + "\n" + "تومان");
                        if (winners.get(0).imageUrl != null)
                            Glide.with(getActivity())
                                .load(winners.get(0).imageUrl)
                                .into(img2);
                        else
                            Glide.with(getActivity())
                                    .load(R.drawable.ic_person)
                                    .into(img2);
                        winners.remove(0);
                    }
                    if (!winners.isEmpty()) {
                        thirdName.setText(winners.get(0).username);
                        if (period != 0)
                            thirdAward.setText(AppUtils.toDisplayText(AppUtils.formatNumber("" + winners.get(0).scoreWeek)) + "\n" + "تومان");
                        else
                            thirdAward.setText(AppUtils.toDisplayText(AppUtils.formatNumber("" + winners.get(0).score)) + "\n" + "تومان");
                        if (winners.get(0).imageUrl != null)
                            Glide.with(getActivity())
                                .load(winners.get(0).imageUrl)
                                .into(img3);
                        else
                            Glide.with(getActivity())
                                    .load(R.drawable.ic_person)
                                    .into(img3);
                        winners.remove(0);
                    }
                    // The boolean passed to WinnerAdapter is true exactly when period is non-zero.
                    if (period != 0)
                        adapter = new WinnerAdapter(winners, getContext(), true);
                    else
                        adapter = new WinnerAdapter(winners, getContext(), false);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(adapter);
                }
                // Runs after both successful and unsuccessful HTTP responses.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<WinnerResponse> call, Throwable t) {
                // A call cancelled in onDestroyView (an answer that came after it too) touches
                // nothing.
                if (call.isCanceled()) return;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), R.string.error_connecting_server, Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // onCreateView always assigns topsCall before returning, so it is non-null here;
        // cancelling makes a later onFailure return early through its isCanceled check.
        topsCall.cancel();
        super.onDestroyView();
    }
}
