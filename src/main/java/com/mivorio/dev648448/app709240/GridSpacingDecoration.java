/*
 * Gives every grid item the same margin. The constructor reads the grid_spacing dimension once as
 * whole pixels, and getItemOffsets applies it to all four sides of each cell, so two neighbouring
 * cells end up twice that far apart.
 */
package com.mivorio.dev648448.app709240;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the grid's cells by R.dimen.grid_spacing on every side.
 */
final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    GridSpacingDecoration(Context context) {
        spacing = context.getResources().getDimensionPixelSize(R.dimen.grid_spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
