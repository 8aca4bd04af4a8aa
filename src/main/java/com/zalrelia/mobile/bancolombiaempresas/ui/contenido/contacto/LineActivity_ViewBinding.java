/*
 * Wires a LineActivity's three view fields and three click handlers to an inflated layout, and
 * removes them again in unbind. Each required view is looked up by id and fails with the quoted
 * description if missing or of the wrong type. Click targets use ButterKnife's debouncing
 * listener, so rapid repeated taps are collapsed and doClick forwards only the accepted click to
 * the matching activity method.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.contacto;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalrelia.mobile.bancolombiaempresas.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class LineActivity_ViewBinding implements Unbinder {
  public LineActivity target;

  /**
   * The clicked views are held in their own fields because the activity keeps no reference to
   * them, and unbind needs them to clear their listeners.
   */
  public View backView;

  public View layoutCallView;

  public View layoutFormView;

  public LineActivity_ViewBinding(final LineActivity target, View source) {
    this.target = target;

    View view;
    target.yellowBar = Utils.findRequiredViewAsType(source, R.id.textview_subtitulo, "field 'yellowBar'", TextView.class);
    target.lineWebView = Utils.findRequiredViewAsType(source, R.id.txtLine, "field 'lineWebView'", WebView.class);
    target.btnPhone = Utils.findRequiredViewAsType(source, R.id.btnPhone, "field 'btnPhone'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.LayoutCall, "method 'onClickLayoutCall'");
    layoutCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLayoutCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.LayoutForm, "method 'onClickLayoutFrom'");
    layoutFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLayoutFrom();
      }
    });
  }

  @Override
  public void unbind() {
    LineActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yellowBar = null;
    target.lineWebView = null;
    target.btnPhone = null;

    backView.setOnClickListener(null);
    backView = null;
    layoutCallView.setOnClickListener(null);
    layoutCallView = null;
    layoutFormView.setOnClickListener(null);
    layoutFormView = null;
  }
}
