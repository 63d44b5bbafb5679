/*
 * Lists the user's subscriptions. It keeps its own copy of the list and marks a single selected
 * row. Clicks report the position to the listener, which calls setSelected and then refreshes the
 * rows so the outline moves.
 */
package com.cytarel.faith.ui.premium

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.databinding.ItemUserPremiumBinding
import com.cytarel.faith.models.UserSubscriptionModel

/**
 * The user's subscriptions, one row each with name, price, plan type and expiry; the selected row
 * is outlined.
 */
class PremiumItemAdapter(
    private val context: Context,
    private val listener: itemClickListener
) : RecyclerView.Adapter<PremiumItemAdapter.PremiumViewHolder>() {

    /**
     * Gets the row's current adapter position, which can be RecyclerView.NO_POSITION (-1) when the
     * row has just been removed.
     */
    interface itemClickListener {
        fun onItemClicked(position: Int)
    }

    /**
     * Private copy, replaced only through updateList, so later changes to the caller's list do not
     * reach the adapter.
     */
    private val subscriptionList: MutableList<UserSubscriptionModel> = ArrayList()
    /**
     * -1 matches no position, so every row stays transparent until setSelected is called.
     */
    private var row_index = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumViewHolder {
        return PremiumViewHolder(ItemUserPremiumBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int = subscriptionList.size

    override fun onBindViewHolder(holder: PremiumViewHolder, position: Int) {
        val model = subscriptionList[position]
        holder.binding.tvSubsName.text = model.subscription_name
        // Symbol and price are joined with no space, for example "$" and "4.99" give "$4.99".
        holder.binding.tvSubsPrice.text = model.symbol + model.price
        holder.binding.tvSubsType.text = model.subscription_type_name
        holder.binding.tvSubsValidDate.text = context.getString(R.string.premium_valid_till, model.valid_to)
        holder.binding.llSubs.setBackgroundResource(
            if (row_index == position) R.drawable.bg_outline else R.drawable.bg_outline_transparent
        )
        // The position is read when the click happens, not when the row is bound, so a row that
        // has moved since reports its current index.
        holder.itemView.setOnClickListener { listener.onItemClicked(holder.bindingAdapterPosition) }
    }

    fun updateList(list: List<UserSubscriptionModel>) {
        subscriptionList.clear()
        subscriptionList.addAll(list)
        // Redraws every row, which also applies any selection changed before the update.
        notifyDataSetChanged()
    }

    /** Only stores the index; the caller refreshes the list. */
    fun setSelected(position: Int) {
        row_index = position
    }

    class PremiumViewHolder(val binding: ItemUserPremiumBinding) : RecyclerView.ViewHolder(binding.root)
}
