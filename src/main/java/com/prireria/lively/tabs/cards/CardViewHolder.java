package com.prireria.lively.tabs.cards;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This class is responsible for creating a card view holder.
 */
public abstract class CardViewHolder extends RecyclerView.ViewHolder {
    public CardViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Does nothing by default; subclasses override it to show the bound card's data.
     */
    public void bindViewHolder(ICard card) {
    }
}
