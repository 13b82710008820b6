/*
 * Builds a playlist form from a new UrlModel, or from the saved playlist at editPosition, with
 * every label taken from the localized WordModels. context, listener and editPosition must be set
 * before w builds the view, because it reads them. OK validates the input, copies the fields into
 * that same UrlModel and passes it with editPosition to listener.onSave. Both buttons then call
 * P(false, false).
 */
package app.settings.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.m_2;

import handlers.AddPlaylistHandler;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.models.WordModels;

/**
 * Adds a playlist (editPosition -1) or edits the saved one at editPosition: name, portal url and
 * login. OK needs a name and a url, then hands the playlist to listener and closes.
 */
public class AddPlaylistDialog extends m_2 implements View.OnClickListener {
    public Context context;
    public AddPlaylistHandler listener;
    /**
     * -1 means adding a new playlist. A value of 0 or more indexes the saved AppInfoModel result
     * list and must be in range when the view is built.
     */
    public int editPosition = -1;
    public EditText nameInput, urlInput, usernameInput, passwordInput;
    /**
     * Created in w and changed in place by OK, so the listener receives the same object that
     * editing loaded.
     */
    public AppInfoModel.UrlModel playlist;
    public WordModels words;

    @Override
    public void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        R();
    }

    @Override
    public View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_add_playlist, container, false);
        words = DeviceHelper.getWordModels(context);
        nameInput = view.findViewById(R.id.et_name);
        urlInput = view.findViewById(R.id.et_url);
        usernameInput = view.findViewById(R.id.et_username);
        passwordInput = view.findViewById(R.id.et_password);
        nameInput.setHint(words.getPlaylist_name());
        urlInput.setHint(words.getUrl());
        usernameInput.setHint(words.getUsername());
        passwordInput.setHint(words.getPassword());
        playlist = new AppInfoModel.UrlModel();
        // A new playlist's id is the current time in milliseconds, so two playlists made in the
        // same millisecond would share an id.
        playlist.id = String.valueOf(System.currentTimeMillis());
        playlist.is_protected = "0";
        if (editPosition >= 0) {
            // Editing replaces the fresh model, so its time-based id and is_protected value are
            // dropped in favour of the saved ones.
            playlist = new PreferencesHelper(context, 0).getAppInfo().getResult().get(editPosition);
            nameInput.setText(playlist.name);
            urlInput.setText(playlist.url);
            usernameInput.setText(playlist.username);
            passwordInput.setText(playlist.password);
        }
        ((TextView) view.findViewById(R.id.txt_header)).setText(editPosition >= 0 ? words.getEdit_playlist() : words.getAdd_playlist());
        Button ok = view.findViewById(R.id.btn_ok);
        Button cancel = view.findViewById(R.id.btn_cancel);
        ok.setText(words.getOk());
        cancel.setText(words.getCancel());
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // The name field takes focus first when the form opens.
        nameInput.requestFocus();
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            // Name and url are trimmed, so input of only spaces counts as empty and fails the
            // check below.
            String name = nameInput.getText().toString().trim(), url = urlInput.getText().toString().trim();
            if (name.isEmpty() || url.isEmpty()) {
                Toast.makeText(context, words.getFill_all_fields(), Toast.LENGTH_SHORT).show();
                return;
            }
            playlist.name = name;
            playlist.url = url;
            playlist.username = usernameInput.getText().toString().trim();
            // The password is not trimmed, so leading or trailing spaces are kept, while the
            // username is trimmed.
            playlist.password = passwordInput.getText().toString();
            listener.onSave(context, playlist, editPosition);
        }
        // Reached by Cancel and by a valid OK. A failed check has already returned, which leaves
        // the dialog open.
        P(false, false);
    }
}
