/*
 * Runs the home board. onCreate binds the views and gives each button its action. Every onResume
 * sends four asynchronous requests, and their callbacks fill the views and keep the latest profile
 * and match. The play and withdraw buttons act only on what has arrived by the time they are
 * tapped. Each request that fails shows the same connection-error toast on its own, so an
 * unreachable server gives one toast per request.
 */
package com.app.live.game.layout;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.live.game.R;
import com.app.live.game.adapter.InvitesAdapter;
import com.app.live.game.controller.Controller;
import com.app.live.game.model.InviteResponse;
import com.app.live.game.model.Match;
import com.app.live.game.model.Profile;
import com.app.live.game.model.RawResponse;
import com.app.live.game.util.AppUtils;
import com.orhanobut.hawk.Hawk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen after sign-in: the user's profile, the active match, the invites, and the doors to
 * the other screens. PROFILE and VIDEO_URL are stored here for PlayerActivity and WinnerFragment.
 */
public class LeaderBoardActivity extends BaseActivity {

    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.credit)
    TextView credit;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.match_name)
    TextView matchName;
    @BindView(R.id.match_time)
    TextView matchTime;
    @BindView(R.id.invite_message)
    TextView inviteMessage;
    @BindView(R.id.invites)
    RecyclerView invites;
    @BindView(R.id.play)
    Button play;
    @BindView(R.id.winners)
    Button winners;
    @BindView(R.id.withdraw)
    Button withdraw;
    @BindView(R.id.shop)
    Button shop;
    @BindView(R.id.profile)
    Button profileButton;
    @BindView(R.id.suggest)
    Button suggest;

    /**
     * These are the last profile and match the server returned. Both stay null until a reply
     * succeeds, and each later successful reply replaces them.
     */
    private Profile profile;
    private Match match;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);
        // Binding must follow setContentView, because the required views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        // Without a layout manager the RecyclerView lays out no rows, so the adapter set later in
        // loadInvites would show nothing.
        invites.setLayoutManager(new LinearLayoutManager(this));

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three cases. A started match opens PlayerActivity. A known but
                // unstarted match shows a toast with its start time, for example 20:30. Before any
                // match reply, the tap does nothing.
                if (match != null && match.started) {
                    startActivity(new Intent(LeaderBoardActivity.this, PlayerActivity.class));
                } else if (match != null) {
                    Toast.makeText(LeaderBoardActivity.this, "شروع مسابقه: " + match.startTimeFa, Toast.LENGTH_SHORT).show();
                }
            }
        });

        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeaderBoardActivity.this, CreditActivity.class);
                // Before the profile arrives, the intent is sent without CREDIT or SCORE extras.
                if (profile != null) {
                    intent.putExtra("CREDIT", profile.credit);
                    intent.putExtra("SCORE", profile.score);
                }
                startActivity(intent);
            }
        });

        opens(winners, WinnerActivity.class);
        opens(shop, AdsActivity.class);
        opens(profileButton, ProfileActivity.class);
        opens(suggest, SuggestQuestionActivity.class);
    }

    /**
     * screen is final so the anonymous listener can capture it. Each door gets its own listener,
     * which opens its screen with no extras.
     */
    private void opens(View door, final Class<?> screen) {
        door.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LeaderBoardActivity.this, screen));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume, not once in onCreate, refreshes the board when the user comes
        // back from another screen, for example after a match has started.
        loadProfile();
        loadMatch();
        loadInvites();
    }

    private void loadProfile() {
        // Retrofit runs the request off the main thread and delivers the callback on the main
        // thread, so the callback can set views directly.
        Controller.getInstance().getApi().getApiService().getProfile().enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                // A non-2xx reply or an empty body leaves the previous profile and views as they
                // are and shows no toast. Only a transport failure reaches onFailure.
                if (response.isSuccessful() && response.body() != null) {
                    profile = response.body();
                    Hawk.put("PROFILE", profile);
                    username.setText(profile.username);
                    // Adding an empty string turns the int into the text formatNumber takes. A
                    // credit of 25000 becomes 25,000 and then gets Persian digits from
                    // localizeDigits.
                    credit.setText("موجودی : " + AppUtils.localizeDigits(AppUtils.formatNumber(profile.credit + "")));
                    score.setText("امتیاز : " + AppUtils.localizeDigits(AppUtils.formatNumber(profile.score + "")));
                }
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                Toast.makeText(LeaderBoardActivity.this, R.string.error_connecting_server, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadMatch() {
        Controller.getInstance().getApi().getApiService().getActiveMatch().enqueue(new Callback<Match>() {
            @Override
            public void onResponse(Call<Match> call, Response<Match> response) {
                if (response.isSuccessful() && response.body() != null) {
                    match = response.body();
                    // The stream URL is written to Hawk on each successful match reply, before the
                    // views are set.
                    Hawk.put("VIDEO_URL", match.videoUrl);
                    matchName.setText(match.name);
                    matchTime.setText(match.startTimeFa);
                }
            }

            @Override
            public void onFailure(Call<Match> call, Throwable t) {
                Toast.makeText(LeaderBoardActivity.this, R.string.error_connecting_server, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadInvites() {
        // The invite message and the invite list come from two separate requests. Either can land
        // first, and each failure toasts on its own.
        Controller.getInstance().getApi().getApiService().getInvite().enqueue(new Callback<RawResponse>() {
            @Override
            public void onResponse(Call<RawResponse> call, Response<RawResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    inviteMessage.setText(response.body().message);
                }
            }

            @Override
            public void onFailure(Call<RawResponse> call, Throwable t) {
                Toast.makeText(LeaderBoardActivity.this, R.string.error_connecting_server, Toast.LENGTH_SHORT).show();
            }
        });

        Controller.getInstance().getApi().getApiService().getMyInvites().enqueue(new Callback<InviteResponse>() {
            @Override
            public void onResponse(Call<InviteResponse> call, Response<InviteResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Each successful reply sets a new adapter, so resuming rebuilds the list
                    // rather than adding to it.
                    invites.setAdapter(new InvitesAdapter(response.body().result, LeaderBoardActivity.this));
                }
            }

            @Override
            public void onFailure(Call<InviteResponse> call, Throwable t) {
                Toast.makeText(LeaderBoardActivity.this, R.string.error_connecting_server, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
