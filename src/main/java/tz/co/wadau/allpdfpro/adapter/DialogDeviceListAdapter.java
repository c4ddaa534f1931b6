package tz.co.wadau.allpdfpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import java.io.File;
import java.util.List;

import tz.co.wadau.allpdfpro.R;

public class DialogDeviceListAdapter extends ArrayAdapter {

    private Context context;
    private List<String> devices;

    public DialogDeviceListAdapter(Context context, int resource, List<String> devices) {
        super(context, resource, devices);

        this.context = context;
        this.devices = devices;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated on every call, so convertView is never reused.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.list_item_storage_device, null, false);

        String path = devices.get(position);
        File file = new File(path);

        AppCompatTextView storage = convertView.findViewById(R.id.storage_name);
        AppCompatImageView storageImage = convertView.findViewById(R.id.storage_image);

        // The match is exact, trailing slash included. For example, "/storage/emulated/0" without
        // the slash falls to default and shows "0", and "/storage/sdcard1/" shows "sdcard1"
        // because File.getName drops the trailing slash.
        switch (path) {
            case "/storage/emulated/legacy/":
            case "/storage/emulated/0/":
                storage.setText(R.string.device);
                storageImage.setImageResource(R.drawable.ic_storage_device);
                break;
            default:
                String deviceLabel = path.contains("otg://") ? "OTG" : file.getName();
                storage.setText(deviceLabel);
                storageImage.setImageResource(R.drawable.ic_storage_sd_card);
                break;
        }

        return convertView;
    }
}
