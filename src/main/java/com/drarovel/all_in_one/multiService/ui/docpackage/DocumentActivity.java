package com.drarovel.all_in_one.multiService.ui.docpackage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The documents a new user must hand in (the configuration's user_document): lists them, uploads
 * an image picked for one, and once every document has a file, signs the user in and opens home.
 */
public class DocumentActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    private static final int PICK_DOCUMENT = 120;

    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    private final ArrayList<String> documentIds = new ArrayList<>();
    private final ArrayList<String> documents = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private boolean allUploaded;
    private String pickedDocumentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, documents);
        ListView list = findViewById(R.id.document_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            pickedDocumentId = documentIds.get(position);
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_DOCUMENT);
        });
        findViewById(R.id.btn_continue).setOnClickListener(v -> {
            if (allUploaded) {
                sessionManager.makUserLoggedIn();
                startActivity(new Intent(this, MultiHomeScreenActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            } else {
                Toast.makeText(this, R.string.upload_all_documents, Toast.LENGTH_SHORT).show();
            }
        });
        loadDocuments();
    }

    private void loadDocuments() {
        apiManagerNew._post("USER_DOCUMENT", "https://api.example/multi-service-v2/public/api/user/userDocList", new HashMap<>(), sessionManager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_DOCUMENT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                File file = new File(getCacheDir(), "document_" + pickedDocumentId + ".jpg");
                try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("document_id", pickedDocumentId);
                HashMap<String, File> files = new HashMap<>();
                files.put("document", file);
                apiManagerNew._post_image("UPLOAD_DOCUMENT", "https://api.example/multi-service-v2/public/api/user/userDocSave", params, files, sessionManager);
            } catch (Exception e) {
                Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onAPIRunningState(int state, String tag) {

    }

    @Override
    public void onFetchComplete(Object object, String tag) {
        if (tag.equals("UPLOAD_DOCUMENT")) {
            loadDocuments();
            return;
        }
        documentIds.clear();
        documents.clear();
        allUploaded = true;
        try {
            JSONArray data = new JSONObject("" + object).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject document = data.getJSONObject(i);
                boolean uploaded = !document.optString("document_file").isEmpty();
                allUploaded &= uploaded;
                documentIds.add(document.optString("id"));
                documents.add(document.optString("documentname") + (uploaded ? "  \u2713" : ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }
}
