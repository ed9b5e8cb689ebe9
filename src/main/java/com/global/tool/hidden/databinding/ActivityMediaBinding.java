package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

// 媒体选择页视图绑定类，配合 activity_media.xml 布局使用
public final class ActivityMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  // 图片与视频网格
  @NonNull
  public final RecyclerView gallery;

  // 授权按钮
  @NonNull
  public final Button grantPermissionButton;

  // 未授权时显示的说明
  @NonNull
  public final LinearLayout permissionRationaleView;

  // 底部的导入按钮，返回选中的文件
  @NonNull
  public final TextView photoAlbum;

  private ActivityMediaBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView gallery,
      @NonNull Button grantPermissionButton, @NonNull LinearLayout permissionRationaleView,
      @NonNull TextView photoAlbum) {
    this.rootView = rootView;
    this.gallery = gallery;
    this.grantPermissionButton = grantPermissionButton;
    this.permissionRationaleView = permissionRationaleView;
    this.photoAlbum = photoAlbum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = layoutInflater.inflate(R.layout.activity_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gallery;
      RecyclerView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }
      id = R.id.grant_permission_button;
      Button grantPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (grantPermissionButton == null) {
        break missingId;
      }
      id = R.id.permission_rationale_view;
      LinearLayout permissionRationaleView = ViewBindings.findChildViewById(rootView, id);
      if (permissionRationaleView == null) {
        break missingId;
      }
      id = R.id.photo_album;
      TextView photoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbum == null) {
        break missingId;
      }
      return new ActivityMediaBinding((FrameLayout) rootView, gallery, grantPermissionButton,
          permissionRationaleView, photoAlbum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
