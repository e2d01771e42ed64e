/*
 * Shows the member's chat thread and sends new messages to the server. onCreate reads the member
 * id from the "CustomerDetails" preferences, attaches the nested MessageAdapter to the
 * RecyclerView and observes the LiveData returned by DataViewModel.getMessages(). Each list the
 * observer receives replaces the adapter's list and scrolls to the end. sendMessage posts the
 * trimmed text through Retrofit with the button disabled until a callback runs. On success it
 * clears the input and calls getMessages() again, so any update reaches the screen only through
 * that same observer.
 */
package com.pritalor.Chat;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritalor.Connection.ApiConfig;
import com.pritalor.Connection.AppConfig;
import com.pritalor.Models.DataResponse;
import com.pritalor.Models.Message;
import com.pritalor.Models.MessageType;
import com.pritalor.Mvvm.DataViewModel;
import com.pritalor.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Chat with the admin: the member's messages from DataViewModel, sent ones on the right and
 * received ones on the left; a typed message goes to the server and the list is fetched again.
 */
public class ChatActivity extends AppCompatActivity {
    RecyclerView chatRecyclerView;
    EditText messageEditText;
    Button sendMessageButton;
    DataViewModel mainViewModel;
    /**
     * Created with the activity, so it already holds an empty list and reports zero rows before
     * the first LiveData value arrives.
     */
    MessageAdapter adapter = new MessageAdapter();
    /**
     * Empty string when no "CustomerId" is stored; it is sent to the server unchanged.
     */
    String memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        SharedPreferences preferences = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
        memberId = preferences.getString("CustomerId", "");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar only after setSupportActionBar above, so these
        // calls must stay after it.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        chatRecyclerView = findViewById(R.id.chatRecyclerView);
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        chatRecyclerView.setAdapter(adapter);
        messageEditText = findViewById(R.id.messageEditText);
        sendMessageButton = findViewById(R.id.sendMessageButton);
        sendMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });

        // ViewModelProviders.of(this) scopes the view model to this activity, so the same instance
        // survives configuration changes such as rotation.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // With the activity as lifecycle owner, updates arrive only while it is started, and the
        // observer is removed when it is destroyed.
        mainViewModel.getMessages().observe(this, new Observer<List<Message>>() {
            @Override
            public void onChanged(List<Message> messages) {
                if (messages != null) {
                    // The adapter keeps the received list reference rather than a copy, and
                    // notifyDataSetChanged rebinds every visible row.
                    adapter.messages = messages;
                    adapter.notifyDataSetChanged();
                    // Jumps to the newest entry, which is last in the list: with 5 messages it
                    // scrolls to position 4.
                    chatRecyclerView.scrollToPosition(messages.size() - 1);
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts like Back and closes this screen instead of navigating to a declared parent.
        onBackPressed();
        return true;
    }

    private void sendMessage() {
        // Trimming makes whitespace-only input count as empty: "   " becomes "", shows the toast
        // and sends nothing.
        String message = messageEditText.getText().toString().trim();
        if (message.isEmpty()) {
            Toast.makeText(this, "Please type a message", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stays disabled until onResponse or onFailure re-enables it, so a second send cannot
        // start while one is pending.
        sendMessageButton.setEnabled(false);
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.sendMessage(memberId, message);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // Re-enabled for every HTTP result, whether or not the message was accepted.
                sendMessageButton.setEnabled(true);
                // Needs both a 2xx response and a status equal to "success" in any letter case.
                // Only then is the text cleared, so a rejected message stays in the box for
                // another try.
                if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("success")) {
                    messageEditText.setText("");
                    // The return value is ignored. Any new list is delivered to the observer
                    // registered in onCreate.
                    mainViewModel.getMessages();
                } else if (response.isSuccessful()) {
                    Toast.makeText(ChatActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                sendMessageButton.setEnabled(true);
                // Reached when the request could not be completed or its body could not be
                // converted.
                Toast.makeText(ChatActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Static, so it holds no reference to the activity. The activity supplies data by assigning
     * the messages field.
     */
    static class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
        List<Message> messages = new ArrayList<>();

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Message message = messages.get(position);
            // Only SENT_TEXT and SENT_IMAGE count as sent; every other type is laid out as
            // received. Image types still show only getMessage() text.
            boolean sent = message.getMessageType() == MessageType.SENT_TEXT || message.getMessageType() == MessageType.SENT_IMAGE;
            // END puts sent bubbles on the trailing side (right in left-to-right layouts) and
            // START puts received ones on the leading side.
            holder.chatRow.setGravity(sent ? Gravity.END : Gravity.START);
            // Two fixed opaque ARGB colours tell sent and received bubbles apart.
            holder.chatText.setBackgroundColor(sent ? 0xFFFFE0B2 : 0xFFE0E0E0);
            holder.chatText.setText(message.getMessage());
            holder.chatTime.setText(message.getMessageTime());
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        /**
         * Looks up the row's three views once per inflated row, so rebinding a recycled row needs
         * no further findViewById.
         */
        static class Holder extends RecyclerView.ViewHolder {
            LinearLayout chatRow;
            TextView chatText, chatTime;

            Holder(@NonNull View itemView) {
                super(itemView);
                chatRow = itemView.findViewById(R.id.chatRow);
                chatText = itemView.findViewById(R.id.chatText);
                chatTime = itemView.findViewById(R.id.chatTime);
            }
        }
    }
}
