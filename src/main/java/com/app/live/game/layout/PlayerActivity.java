/*
 * Plays a live quiz show: an HLS video stream runs in ExoPlayer while a WebSocket carries chat,
 * questions, answers, winner lists and status codes. onResume opens a new socket and builds a new
 * player, and onPause closes the socket and releases the player, so both are rebuilt each time the
 * screen comes back. SocketListener runs on OkHttp's thread and dispatches on statusId, sending UI
 * work through runOnUiThread. The fields question, selectedOption, answerEnabled and lifeline
 * carry state from a question dialog to the answer dialog that follows it, and every outgoing
 * frame goes through sendMessage.
 */
package com.app.live.game.layout;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.live.game.R;
import com.app.live.game.adapter.CommentAdapter;
import com.app.live.game.adapter.FinalWinnerAdapter;
import com.app.live.game.model.Answer;
import com.app.live.game.model.Comment;
import com.app.live.game.model.MatchWinner;
import com.app.live.game.model.Profile;
import com.app.live.game.model.Question;
import com.app.live.game.model.SendModel;
import com.app.live.game.model.SocketMessage;
import com.app.live.game.util.AppUtils;
import com.orhanobut.hawk.Hawk;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * The activity is its own popup menu listener, so showMenu can hand itself to the PopupMenu and
 * the quality choice lands in onMenuItemClick.
 */
public class PlayerActivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener {

    private String currentUrl = "";

    /**
     * Both URLs are built once, when the class loads, from the stored BASE_URL. The two defaults
     * apply only when that key is missing, so with a stored host both URLs name the same server. A
     * BASE_URL stored after the class has loaded is not seen until the process starts again.
     */
    private static final String testSocketUrl = "wss://" + Hawk.get("BASE_URL", "test-api.quiz-live.example") + "/api/v1/socket/competition";
    private static final String socketUrl = "wss://" + Hawk.get("BASE_URL", "api.quiz-live.example") + "/api/v1/socket/competition";

    @BindView(R.id.simple_player)
    PlayerView playerView;

    /**
     * The player is rebuilt by each loadVideo call and set to null by releasePlayer, so it is null
     * between onPause and the next onResume.
     */
    private SimpleExoPlayer player;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.timeout)
    TextView timeout;

    /**
     * Seconds shown in the question dialog. showQuestion resets it to 10 and each timer tick takes
     * one off.
     */
    int countdown = 10;

    @BindView(R.id.txt)
    TextView onlineUsers;

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.winner_list)
    RecyclerView winnerList;

    @BindView(R.id.winner_view)
    View winnerView;

    @BindView(R.id.close_winner)
    ImageView closeWinner;

    @BindView(R.id.msg)
    EditText comment;

    /**
     * Holds the last question received with status 341. showAnswer reads its texts later, so an
     * answer can only be drawn after a question has arrived.
     */
    private Question question;

    @BindView(R.id.img_hide_chat)
    ImageView imgHideChat;

    @BindView(R.id.options)
    ImageView imgOptions;

    @BindView(R.id.send)
    ImageView sendComment;

    private Boolean chatHidden;

    /**
     * Both are replaced on every connectSocket call. sendMessage writes to the newest socket, and
     * onPause closes it.
     */
    private OkHttpClient client;
    private WebSocket socket;

    /**
     * Read by the failure handler so that a dropped socket is reopened only while the screen is in
     * the foreground.
     */
    private Boolean resumed;
    /**
     * commentEnabled drives the 20 second cooldown on the send button. answerEnabled starts true
     * in onCreate and nothing in this class sets it back, so once a player is knocked out they
     * stay out for the life of this activity.
     */
    private Boolean commentEnabled;
    private boolean answerEnabled;

    private CommentAdapter commentAdapter;
    private FinalWinnerAdapter winnerAdapter;

    private FirebaseAnalytics analytics;
    private String mobile;

    /**
     * Shared by all instances because it is static: 0 is automatic, 1 forces the lowest bitrate
     * and 2 the highest supported. onCreate resets it to 0 and the popup menu changes it.
     */
    private static int quality;

    /**
     * 0 means no option was tapped and 1 to 3 mean options a to c. showQuestion sets it to 0
     * before any tap, so the starting value of 1 never reaches an answer.
     */
    private int selectedOption = 1;
    /**
     * Set by status 381 and cleared when each new question arrives. If a wrong answer comes in
     * while it is true, the player is not knocked out.
     */
    private boolean lifeline = false;
    private Profile profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        // mobile becomes the item or character name in analytics events, and profile.username is
        // used both to label local comments and to drop the server's echo of them.
        analytics = FirebaseAnalytics.getInstance(this);
        mobile = Hawk.get("MOBILE");
        profile = Hawk.get("PROFILE");
        ButterKnife.bind(this);
        quality = 0;
        // Keeps the screen on during the show.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // An empty question has a null option text, so showAnswer returns at its guard until a
        // real question has come in.
        question = new Question();

        winnerView.setVisibility(View.GONE);
        answerEnabled = true;
        commentEnabled = true;
        chatHidden = false;

        setupChatList();
        setupChatToggle();

        // A tap does nothing while the cooldown runs. Otherwise it sends any non-empty text, and
        // then hides the keyboard and starts the 20 second cooldown even when the box was empty.
        sendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (commentEnabled) {
                        final String text = comment.getText().toString();
                        if (!text.isEmpty()) {
                            comment.setText("");
                            // Chat goes out as type 221. The server's copy of this message has the
                            // same username and is dropped in the 221 branch of onMessage, so the
                            // copy added below is the only one shown.
                            sendMessage("1534521934", text, 221);

                            Comment own = new Comment();
                            own.text = text;
                            own.username = profile.username;
                            own.profile = profile.imageUrl;
                            addComment(own);

                            // With the stress flag on, a timer runs for 5 seconds with a 100 ms
                            // interval and sends the text with the remaining milliseconds
                            // appended, about fifty extra messages. The cooldown set just below
                            // still applies to the button.
                            if (AppUtils.commentStressTest) {
                                commentEnabled = true;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CountDownTimer t = new CountDownTimer(5000, 100) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                                sendMessage("1534521934", text + millisUntilFinished, 221);
                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        };
                                        t.start();
                                    }
                                });

                            }
                        }

                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(comment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // While the cooldown runs the button is dimmed to alpha 0.1. The Handler
                        // is made on the UI thread, so the reset 20 seconds later runs there too.
                        commentEnabled = false;
                        sendComment.setAlpha(0.1f);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                commentEnabled = true;
                                sendComment.setAlpha(1f);
                            }
                        }, 20 * 1000);
                    }

                } catch (Exception ec) {

                }
            }
        });

        // Closing the winners panel only hides it. The next winners message builds a fresh
        // adapter.
        closeWinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                winnerView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Slides the chat list 500 px down or back up with a bounce, 1100 ms to hide and 1300 ms to
     * show. Each animation starts from an explicit value (0 or 500), and the flag flips at once,
     * so a second tap during an animation makes the list jump to that start value.
     */
    private void setupChatToggle() {
        imgHideChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!chatHidden) {
                    BounceInterpolator bounceInterpolator = new BounceInterpolator();
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(list, "translationY", 0, 500);
                    objectAnimator.setInterpolator(bounceInterpolator);
                    objectAnimator.setDuration(1100).start();
                    chatHidden = true;
                } else {
                    BounceInterpolator bounceInterpolator = new BounceInterpolator();
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(list, "translationY", 500, 0);
                    objectAnimator.setInterpolator(bounceInterpolator);
                    objectAnimator.setDuration(1300).start();
                    chatHidden = false;

                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Set before connectSocket so that a failure during the first connect already sees the
        // screen as resumed and retries.
        resumed = true;
        super.onResume();
        connectSocket();
        loadVideo();
        Log.wtf("PlayerActivity_", "onResume");
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
        // Uses close code 1000 (normal closure) on the socket from the latest connectSocket.
        // Releasing the player here frees the decoder and network while the screen is hidden.
        socket.close(1000, "GoodBye!");
        releasePlayer();
        Log.wtf("PlayerActivity_", "onPause");
    }

    /**
     * Can be called from the socket thread. The adapter change and the scroll to the last item are
     * posted to the UI thread.
     */
    private void addComment(final Comment c) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    commentAdapter.addComment(c);
                    list.scrollToPosition(commentAdapter.getItemCount() - 1);
                }
            });
        } catch (Exception ex) {
            Log.wtf("PlayerActivity_", ex.getMessage());
        }
    }

    /**
     * Converts the info field to a List of MatchWinner through the same JSON round trip the
     * listener uses. Each call builds a new two column grid adapter, and the panel is shown only
     * when at least one winner was added, so an empty list leaves it hidden.
     */
    private void showWinners(SocketMessage socketMessage) {
        try {
            Type sType = new TypeToken<List<MatchWinner>>() {
            }.getType();
            String temp = (new Gson()).toJson(socketMessage.info);
            final List<MatchWinner> winners = (new Gson()).fromJson(temp, sType);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    winnerAdapter = new FinalWinnerAdapter();
                    GridLayoutManager mLayoutManager = new GridLayoutManager(PlayerActivity.this, 2);
                    winnerList.setLayoutManager(mLayoutManager);
                    winnerList.setAdapter(winnerAdapter);
                    for (MatchWinner winner : winners) {
                        winnerAdapter.addWinner(winner);
                    }
                    if (winnerAdapter.getItemCount() > 0) {
                        winnerView.setVisibility(View.VISIBLE);
                    }

                }
            });
        } catch (Exception e) {
            Log.wtf("PlayerActivity_", e.getMessage());
        }
    }

    /**
     * Called from both the UI thread and the socket thread. It needs connectSocket to have run,
     * because it writes straight to socket, and it logs the type code as an analytics item.
     */
    private void sendMessage(String time, String msg, int type) {
        // the identification claim (type 211) is kept out of the log
        boolean loggable = type != 211;
        if (loggable) Log.wtf("PlayerActivity_/sent -> ", msg);
        SendModel full = new SendModel(time, msg, type);
        socket.send(new Gson().toJson(full));
        if (loggable) Log.wtf("PlayerActivity_raw /sent -> ", new Gson().toJson(full));
        logItemView(type, "socket_send");
    }

    /**
     * Picks the test or live URL on every call, so changing the test flag takes effect at the next
     * reconnect.
     */
    private void connectSocket() {
        if (AppUtils.useTestServer) {
            currentUrl = testSocketUrl;
        } else {
            currentUrl = socketUrl;
        }
        try {
            client = new OkHttpClient();
            Request request = new Request.Builder().url(currentUrl).build();
            SocketListener listener = new SocketListener();
            socket = client.newWebSocket(request, listener);
            // newWebSocket has already handed the handshake to the dispatcher's executor. Shutdown
            // lets that task run but refuses new work, and since each connect makes a new client,
            // each reconnect gets its own executor.
            client.dispatcher().executorService().shutdown();
        } catch (Exception e) {
            Log.wtf("PlayerActivity_", e.getMessage());
        }
    }

    /**
     * The count string is shown as it was received, followed by a fixed unit word.
     */
    private void showOnlineUsers(final String count) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onlineUsers.setText(count + " نفر");
            }
        });
    }

    /**
     * Must run before the socket connects, because addComment uses commentAdapter. onCreate calls
     * it before onResume opens the socket.
     */
    private void setupChatList() {
        ArrayList<Comment> comments = new ArrayList<>();
        list.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentAdapter(comments, this);
        list.setAdapter(commentAdapter);
    }

    /**
     * Called from the socket thread with the question from a 341 message. Tapping an option
     * disables the other two, highlights the tapped one, sends "id;N" through sendText and records
     * N. For question id 57, tapping b sends "57;2" and sets selectedOption to 2. The tapped view
     * stays enabled.
     */
    void showQuestion(final Question newQuestion) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                countdown = 10;

                LayoutInflater li = LayoutInflater.from(PlayerActivity.this);
                View v = li.inflate(R.layout.view_question, null);
                // The dialog comes from the builder before its content is set. dialog.setView(v) below
                // attaches the inflated view before show.
                final AlertDialog.Builder alert = new AlertDialog.Builder(PlayerActivity.this);
                final AlertDialog dialog = alert.create();

                final TextView a = v.findViewById(R.id.a);
                final TextView b = v.findViewById(R.id.b);
                final TextView c = v.findViewById(R.id.c);
                final TextView q = v.findViewById(R.id.q);
                final TextView second = v.findViewById(R.id.second);

                a.setText(newQuestion.a);
                b.setText(newQuestion.b);
                c.setText(newQuestion.c);
                q.setText(newQuestion.q);
                a.setEnabled(true);
                b.setEnabled(true);
                c.setEnabled(true);
                // Reset so that, if no option is tapped, showAnswer reports the question as
                // unanswered.
                selectedOption = 0;

                a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vv) {
                        // Once the player is knocked out, taps only show a toast and send nothing.
                        if (answerEnabled) {
                            b.setEnabled(false);
                            c.setEnabled(false);

                            vv.setBackground(getResources().getDrawable(R.drawable.bg_choice));
                            ((TextView) vv).setTextColor(getResources().getColor(R.color.colorAccent));
                            sendText(newQuestion.id + ";1");
                            selectedOption = 1;
                        } else {
                            Toast.makeText(PlayerActivity.this, "شما از دور مسابقه خارج شده اید", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vv) {
                        if (answerEnabled) {
                            a.setEnabled(false);
                            c.setEnabled(false);

                            vv.setBackground(getResources().getDrawable(R.drawable.bg_choice));
                            ((TextView) vv).setTextColor(getResources().getColor(R.color.colorAccent));
                            sendText(newQuestion.id + ";2");
                            selectedOption = 2;
                        } else {
                            Toast.makeText(PlayerActivity.this, "شما از دور مسابقه خارج شده اید", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vv) {
                        if (answerEnabled) {
                            a.setEnabled(false);
                            b.setEnabled(false);

                            vv.setBackground(getResources().getDrawable(R.drawable.bg_choice));
                            ((TextView) vv).setTextColor(getResources().getColor(R.color.colorAccent));
                            sendText(newQuestion.id + ";3");
                            selectedOption = 3;
                        } else {
                            Toast.makeText(PlayerActivity.this, "شما از دور مسابقه خارج شده اید", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

                playSound("tick_tock");

                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setView(v);
                dialog.show();

                // CountDownTimer calls onTick right away with about 10000 ms left and then roughly
                // once a second, so the label shows 9, 8 and so on. The last tick can be skipped,
                // which is why onFinish writes "0" itself.
                CountDownTimer t = new CountDownTimer(10000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        PlayerActivity.this.countdown--;
                        second.setText(PlayerActivity.this.countdown + "");
                    }

                    @Override
                    public void onFinish() {
                        second.setText("0");
                        // After time runs out, the timeout overlay stays up for 2 seconds while
                        // the dialog is still open, and then both go away, about 12 seconds after
                        // the question appeared.
                        timeout.setVisibility(View.VISIBLE);
                        timeout.bringToFront();
                        playSound("ding");
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                cancel();
                                timeout.setVisibility(View.GONE);
                            }
                        }, 2000);
                    }
                };
                t.start();
            }
        });
    }

    /**
     * Returns early when no question with option text has arrived. Vote counts go in parentheses,
     * so option a "Paris" with 120 votes reads "Paris (120)".
     */
    private void showAnswer(final Answer answer) {
        if (question == null || question.a == null || question.a.isEmpty()) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LayoutInflater li = LayoutInflater.from(PlayerActivity.this);
                View v = li.inflate(R.layout.view_answer, null);
                final AlertDialog.Builder alert = new AlertDialog.Builder(PlayerActivity.this);
                final AlertDialog dialog = alert.create();

                final TextView a = v.findViewById(R.id.a);
                final TextView b = v.findViewById(R.id.b);
                final TextView c = v.findViewById(R.id.c);
                final TextView status = v.findViewById(R.id.status);
                final TextView q = v.findViewById(R.id.q);

                a.setText(question.a + " (" + answer.optionCounts.option1Count + ")");
                b.setText(question.b + " (" + answer.optionCounts.option2Count + ")");
                c.setText(question.c + " (" + answer.optionCounts.option3Count + ")");
                q.setText(question.q);
                a.setEnabled(false);
                b.setEnabled(false);
                c.setEnabled(false);

                // An unanswered question plays no sound and does not knock the player out. A match
                // plays the correct sound and logs a level_up event. A wrong pick knocks the
                // player out unless a lifeline is active.
                if (selectedOption == 0) {
                    status.setText("بی پاسخ");
                } else if (answer.correctOption == selectedOption) {
                    playSound("correct");
                    status.setText("درست");
                    status.setBackground(getResources().getDrawable(R.drawable.bg_correct_answer));
                    logLevelUp(question.q, "correct");
                } else {
                    playSound("wrong");
                    status.setText("غلط");
                    if (lifeline) {
                        showLifelineUsed();
                    } else {
                        answerEnabled = false;
                    }

                    status.setBackground(getResources().getDrawable(R.drawable.bg_wrong_answer));

                    // The wrong pick is painted first and the correct option after it, so when
                    // they are the same option the correct colour wins. A correctOption outside 1
                    // to 3 leaves every option unpainted.
                    if (selectedOption == 1) {
                        a.setBackground(getResources().getDrawable(R.drawable.bg_wrong_answer));
                        a.setTextColor(getResources().getColor(R.color.colorWhite));
                    } else if (selectedOption == 2) {
                        b.setBackground(getResources().getDrawable(R.drawable.bg_wrong_answer));
                        b.setTextColor(getResources().getColor(R.color.colorWhite));
                    } else if (selectedOption == 3) {
                        c.setBackground(getResources().getDrawable(R.drawable.bg_wrong_answer));
                        c.setTextColor(getResources().getColor(R.color.colorWhite));
                    }
                }

                if (answer.correctOption == 1) {
                    a.setBackground(getResources().getDrawable(R.drawable.bg_correct_answer));
                    a.setTextColor(getResources().getColor(R.color.colorWhite));
                } else if (answer.correctOption == 2) {
                    b.setBackground(getResources().getDrawable(R.drawable.bg_correct_answer));
                    b.setTextColor(getResources().getColor(R.color.colorWhite));
                } else if (answer.correctOption == 3) {
                    c.setBackground(getResources().getDrawable(R.drawable.bg_correct_answer));
                    c.setTextColor(getResources().getColor(R.color.colorWhite));
                }

                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setView(v);
                dialog.show();

                // The timer exists only to close the dialog after 9 seconds, so onTick does
                // nothing.
                CountDownTimer t = new CountDownTimer(9000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        dialog.dismiss();
                        this.cancel();
                    }
                };
                t.start();
            }
        });
    }

    /**
     * Called inside showAnswer's UI runnable before the answer dialog is shown. The 1 second delay
     * makes this notice appear after the answer dialog, and so on top of it.
     */
    private void showLifelineUsed() {
        CountDownTimer t = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(PlayerActivity.this)
                                .setTitle("پسته استفاده شد و به مسابقه بازگشتید.")
                                .setIcon(R.drawable.ic_peste)
                                .setCancelable(true)
                                .setNegativeButton("باشه", null)
                                .show();
                    }
                });
            }
        };
        t.start();
    }


    /**
     * Every callback runs on an OkHttp thread rather than the UI thread, so each screen change
     * goes through runOnUiThread or a helper that does.
     */
    private final class SocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            Log.wtf("PlayerActivity_", "onOpen");
        }

        @Override
        public void onMessage(WebSocket webSocket, final String text) {
            Log.wtf("PlayerActivity_raw", text);
            try {
                Type sType = new TypeToken<SocketMessage>() {
                }.getType();
                SocketMessage socketMessage = (new Gson()).fromJson(text, sType);
                // The online count is updated from any message that carries it, whatever its
                // status.
                if (socketMessage.users != null)
                    showOnlineUsers(socketMessage.users);

                // Statuses 311 and 393 are both answered by sending the stored UCLAIM value as
                // type 211, and 312 is only logged.
                if (socketMessage.statusId == 311) {
                    Log.wtf("PlayerActivity_", "خودتون رو معرفی کنید!؟");
                    sendMessage("1534520689", Hawk.get("UCLAIM"), 211);
                } else if (socketMessage.statusId == 312) {
                    Log.wtf("PlayerActivity_", "شناسایی شدید");
                } else if (socketMessage.statusId == 393) {
                    Log.wtf("PlayerActivity_", "شناسایی نشدید");
                    sendMessage("1534520689", Hawk.get("UCLAIM"), 211);
                } else if (socketMessage.statusId == 221) {
                    try {
                        Type sType1 = new TypeToken<Comment>() {
                        }.getType();
                        // The info field is turned back into JSON and parsed again with the target
                        // type. This lets one field carry a different shape for each statusId; the
                        // same round trip is used for questions, answers, winners and, unless they
                        // are plain text, toast texts.
                        String temp1 = (new Gson()).toJson(socketMessage.info);
                        Comment incoming = (new Gson()).fromJson(temp1, sType1);
                        // Comments whose username matches the local profile are dropped, because
                        // sending already added them locally. A comment with a null username
                        // throws here and is logged by the inner catch.
                        if (!incoming.username.equals(profile.username))
                            addComment(incoming);
                    } catch (Exception ex) {
                        Log.wtf("PlayerActivity_", ex.getMessage());
                    }
                } else if (socketMessage.statusId == 341) {
                    // A new question vibrates at once, clears any lifeline and stores the question
                    // for the answer step before the dialog opens.
                    vibrate();
                    lifeline = false;

                    Type sType1 = new TypeToken<Question>() {
                    }.getType();
                    String temp1 = (new Gson()).toJson(socketMessage.info);
                    question = (new Gson()).fromJson(temp1, sType1);
                    showQuestion(question);

                    // This socket thread has no Looper, so the pulses get a thread of their own,
                    // where their sleeps hold up neither the socket nor the screen.
                    ScheduledExecutorService pulses = Executors.newSingleThreadScheduledExecutor();
                    // The delay is 7000 ms, so the three pulses land at about 7, 8 and 9 seconds,
                    // during the last seconds of the 10 second countdown.
                    pulses.schedule(new Runnable() {
                        public void run() {
                            try {
                                vibrate();
                                Thread.sleep(1000);
                                vibrate();
                                Thread.sleep(1000);
                                vibrate();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }, 7 * 1000, TimeUnit.MILLISECONDS);
                    // By default a scheduled executor still runs delayed tasks that were queued
                    // before shutdown, so the pulses fire and then the thread ends.
                    pulses.shutdown();
                } else if (socketMessage.statusId == 342) {
                    Type sType1 = new TypeToken<Answer>() {
                    }.getType();
                    String temp1 = (new Gson()).toJson(socketMessage.info);
                    Answer answer = (new Gson()).fromJson(temp1, sType1);
                    // The answer dialog compares answer.correctOption with the selectedOption
                    // recorded when the question dialog was open.
                    showAnswer(answer);
                } else if (socketMessage.statusId == 343) {
                    showWinners(socketMessage);
                } else if (socketMessage.statusId == 241) {
                    // Status 241 gets an immediate fixed text reply sent under the same type code.
                    sendMessage("1534521934", "بله", 241);
                } else if (socketMessage.statusId == 353 || socketMessage.statusId == 359) {
                    // Statuses 353 and 359 knock the player out and clear the pick, so any answer
                    // that follows reads as unanswered. The toast shows info as given if it is a
                    // string and as its JSON text otherwise.
                    answerEnabled = false;
                    selectedOption = 0;
                    final String m = socketMessage.info instanceof String ? (String) socketMessage.info : (new Gson()).toJson(socketMessage.info);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PlayerActivity.this, m, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if (socketMessage.statusId == 381) {
                    // Only sets the flag. showAnswer reads it when a wrong pick arrives.
                    lifeline = true;
                } else if (socketMessage.statusId == 382 || socketMessage.statusId == 383) {
                    final String m = socketMessage.info instanceof String ? (String) socketMessage.info : (new Gson()).toJson(socketMessage.info);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PlayerActivity.this, m, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                // Every parsed message is logged with its statusId, and statuses with no branch
                // above get only this log.
                logItemView(socketMessage.statusId, "socket_msg");
            } catch (Exception ec) {
                Log.wtf("PlayerActivity_", ec.getMessage());
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            Log.wtf("PlayerActivity_", "Receiving bytes");
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Replies to the server's close with code 1000 so the close handshake completes.
            webSocket.close(1000, null);
            Log.wtf("PlayerActivity_", "Closing");
        }

        /**
         * Logs an analytics event, closes the socket, and after 2 seconds warns about a slow
         * connection and reconnects if the screen is still resumed. A reconnect that fails again
         * repeats this cycle about every 2 seconds.
         */
        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            logSocketFailure(t);
            try {
                Log.wtf("PlayerActivity_", "socket onFailure" + t.getMessage());
                webSocket.close(1000, "GoodBye!");
            } catch (Exception ee) {
                Log.wtf("PlayerActivity_", "socket not close " + ee.getMessage());
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // CountDownTimer posts to the Looper of the thread that creates it, so it is
                    // built inside the UI runnable.
                    CountDownTimer t1 = new CountDownTimer(2000, 1000) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            Toast.makeText(PlayerActivity.this, "سرعت اینترنت شما پایین است ممکن است از مسابقه خارج شوید", Toast.LENGTH_SHORT).show();
                            if (resumed) connectSocket();
                        }
                    };
                    t1.start();
                }
            });
        }
    }

    /**
     * Answers go out as type 231 carrying "questionId;option".
     */
    public void sendText(String str) {
        sendMessage("1534521934", str, 231);
    }

    /**
     * name is a raw resource name such as "ding", which becomes an android.resource URI under this
     * package. Any exception while loading or playing it is printed and the sound is skipped.
     */
    public void playSound(final String name) {
        try {
            Uri notification = Uri.parse("android.resource://" + getPackageName() + "/raw/" + name);
            Ringtone r = RingtoneManager.getRingtone(this, notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadVideo() {
        String videoUrl = Hawk.get("VIDEO_URL");
        if (videoUrl == null || videoUrl.length() < 10) {
            videoUrl = "https://cdn.quiz-live.example/live/tv100/playlist.m3u8";
        }
        Log.wtf("PlayerActivity_", "videoUrl=" + videoUrl);
        Uri videoUri = Uri.parse(videoUrl);

        progressBar.setVisibility(View.VISIBLE);

        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        DefaultDataSourceFactory factory = null;
        // All three quality branches use the same buffers: 5000 ms minimum, 10000 ms maximum, 2500
        // ms before playback starts and 5000 ms before it resumes after a rebuffer. They differ
        // only in the forced bitrate, and only the automatic branch gives the data source a
        // bandwidth meter.
        if (quality == 0) {
            // Each setParameters call builds on the current parameters, so the three calls stack
            // and leave both forcing flags off, which leaves the choice to adaptive selection.
            trackSelector.setParameters(trackSelector.buildUponParameters().build());
            trackSelector.setParameters(trackSelector.buildUponParameters().setForceHighestSupportedBitrate(false));
            trackSelector.setParameters(trackSelector.buildUponParameters().setForceLowestBitrate(false));
            DefaultAllocator allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(allocator)
                    .setBufferDurationsMs(5000, 10000, 2500, 5000).setTargetBufferBytes(DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES)
                    .setPrioritizeTimeOverSizeThresholds(true).build();

            player = new SimpleExoPlayer.Builder(getApplicationContext()).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
            playerView.setPlayer(player);

            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            factory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "Exo2"), bandwidthMeter);
        } else if (quality == 2) {
            trackSelector.setParameters(trackSelector.buildUponParameters().setForceHighestSupportedBitrate(true));
            trackSelector.setParameters(trackSelector.buildUponParameters().setForceLowestBitrate(false));
            DefaultAllocator allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(allocator)
                    .setBufferDurationsMs(5000, 10000, 2500, 5000).setTargetBufferBytes(DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES)
                    .setPrioritizeTimeOverSizeThresholds(true).build();
            player = new SimpleExoPlayer.Builder(getApplicationContext()).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
            playerView.setPlayer(player);
            factory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "Exo2"));
        } else if (quality == 1) {
            trackSelector.setParameters(trackSelector.buildUponParameters().setForceHighestSupportedBitrate(false));
            trackSelector.setParameters(trackSelector.buildUponParameters().setForceLowestBitrate(true));
            DefaultAllocator allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(allocator)
                    .setBufferDurationsMs(5000, 10000, 2500, 5000).setTargetBufferBytes(DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES)
                    .setPrioritizeTimeOverSizeThresholds(true).build();
            player = new SimpleExoPlayer.Builder(getApplicationContext()).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
            playerView.setPlayer(player);
            factory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "Exo2"));
        }

        HlsMediaSource videoSource = new HlsMediaSource.Factory(factory).createMediaSource(videoUri);

        player.prepare(videoSource);
        player.setPlayWhenReady(true);

        // The spinner shows while the player buffers and hides once it is ready. Any playback
        // error rebuilds the player through reloadVideo, with a toast each time.
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        progressBar.setVisibility(View.VISIBLE);
                        break;
                    case Player.STATE_READY:
                        progressBar.setVisibility(View.GONE);
                        break;
                    case Player.STATE_ENDED:
                        break;
                    case Player.STATE_IDLE:
                        break;
                }
            }

            @Override
            public void onSeekProcessed() {
            }

            @Override
            public void onPositionDiscontinuity(int i) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean b) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters x) {

            }

            @Override
            public void onLoadingChanged(boolean b) {

            }

            @Override
            public void onRepeatModeChanged(int i) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

                try {
                    Log.wtf("msn", "video error : " + error.toString());
                } catch (Exception ee) {
                }

                reloadVideo();
            }
        });
        // Prepares the same source again after the listener is added, with resetPosition true and
        // resetState false.
        player.prepare(videoSource, true, false);
    }

    /**
     * A second call does nothing, because player is null by then.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Releases before loading so that only one player holds the stream and the new one is built
     * with the current quality.
     */
    private void reloadVideo() {
        releasePlayer();
        loadVideo();
        Toast toast = Toast.makeText(this, "بارگذاری مجدد تصویر...", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Inflates the quality menu next to the tapped view.
     */
    public void showMenu(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.setOnMenuItemClickListener(this);
        // This activity implements OnMenuItemClickListener
        popup.inflate(R.menu.player_menu);
        popup.show();
    }

    /**
     * Each quality item stores its level and rebuilds the player at once. Returning true marks the
     * click as handled, and unknown items return false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_player_auto_quality:
                quality = 0;
                reloadVideo();
                return true;
            case R.id.menu_player_hi_quality:
                quality = 2;
                reloadVideo();
                return true;
            case R.id.menu_player_low_quality:
                quality = 1;
                reloadVideo();
                return true;
            default:
                return false;
        }
    }

    /**
     * Logs a level_end event with success set to "SocketFail". Concatenating with "" turns a null
     * message into the text "null".
     */
    private void logSocketFailure(Throwable t) {
        String message = "";
        try {
            message = "" + t.getMessage();
        } catch (Exception ignored) {
        }

        Bundle bundle = new Bundle();
        bundle.putString("level_name", message);
        bundle.putString("success", "SocketFail");
        analytics.logEvent("level_end", bundle);
    }

    /**
     * id is either a received statusId or an outgoing type code. A null id throws in toString and
     * is only logged.
     */
    private void logItemView(Integer id, String type) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id.toString());
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, mobile);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type);
            analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        } catch (Exception ex) {
            Log.wtf("PlayerActivity_my analytics error:", ex.getMessage());
        }
    }

    /**
     * Takes the first two characters of the question text and removes non-digits: "3. Which..."
     * gives "3" and "12) ..." gives "12". Text shorter than two characters, or null, throws and
     * keeps "0", while two non-digits give "".
     */
    private void logLevelUp(String questionText, String success) {
        String level = "0";
        try {
            level = questionText.substring(0, 2);
            level = level.replaceAll("\\D+", "");
        } catch (Exception ignored) {
        }

        Bundle bundle = new Bundle();
        bundle.putString("level", level);
        bundle.putString("character", mobile);
        bundle.putString("success", success);
        analytics.logEvent("level_up", bundle);
    }

    /**
     * Makes one 400 ms vibration, using VibrationEffect on API 26 and later and the older duration
     * call below that. It is called from the socket thread and from the pulse thread.
     */
    private void vibrate() {
        // Get instance of Vibrator from current Context
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(400, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(400);
        }
    }
}
