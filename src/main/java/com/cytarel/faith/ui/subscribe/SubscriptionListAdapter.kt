/*
 * Shows subscription packages in a RecyclerView and highlights one selected row. Callers fill the
 * list with add or addAll, which send one insert notice per item, and empty it with clearAll.
 * onBindViewHolder writes each package's name, type, price and features into the holder's text
 * views, blanking those whose value is null or empty. It gives the row at row_index the bg_outline
 * background. A row tap updates row_index, reports the position to both listener interfaces and
 * rebinds all rows, so the highlight moves.
 */
package com.cytarel.faith.ui.subscribe

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.customviews.TypefacedTextViewBold
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.models.SubscriptionListModel

class SubscriptionListAdapter(
    private val context: Context,
    private var width: Int,
    private val subscriptionClickListener: SubscriptionClickListener,
    private val subscriptionButtonClickListener: SubscriptionButtonClickListener

) : RecyclerView.Adapter<SubscriptionListAdapter.LiveHomeInfoViewHolder>() {
    /**
     * Receives the adapter position of a tapped row and is called first on each tap.
     */
    interface SubscriptionClickListener {
        fun onSubscriptionItemClicked(adapterPosition: Int)

    }

    /**
     * Receives the same position right after SubscriptionClickListener, from the same tap.
     */
    interface SubscriptionButtonClickListener {
        fun onSubscriptionButtonItemClicked(adapterPosition: Int)

    }

    private val subscriptionList: MutableList<SubscriptionListModel> = ArrayList<SubscriptionListModel>()
    /**
     * Position of the highlighted row. It starts at 0, so the first row is outlined before any
     * tap, and a value that matches no row leaves every row white.
     */
    var row_index = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveHomeInfoViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Inflated without a parent, so the layout params of the item XML root are not applied;
        // the holder sizes the card view itself in its init block.
        val view = layoutInflater.inflate(R.layout.item_subscription_list, null)
        return LiveHomeInfoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return subscriptionList.size
    }

    override fun onBindViewHolder(holder: LiveHomeInfoViewHolder, position: Int) {
        // Text views are filled only while the list has items, but the background step below runs
        // for every bound position.
        if (subscriptionList.size != 0) {
            // Null and empty names both blank the view, and INVISIBLE keeps the view's space in
            // the row.
            if (subscriptionList.get(position).subscription_name != null) {
                if (subscriptionList.get(position).subscription_name?.length != 0) {
                    holder.tv_subName.setText(
                        subscriptionList.get(
                            position
                        ).subscription_name?.trim()?.toString()
                    )
                    holder.tv_subName.setVisibility(View.VISIBLE)
                } else {
                    holder.tv_subName.setText("")
                    holder.tv_subName.setVisibility(View.INVISIBLE)
                }
            } else {
                holder.tv_subName.setText("")
                holder.tv_subName.setVisibility(View.INVISIBLE)
            }
            // Unlike the other fields, a missing type uses GONE, so it takes no space. A present
            // type reads " Per Month" for the value "Month".
            if (subscriptionList.get(position).subscription_type_name != null) {
                if (subscriptionList.get(position).subscription_type_name?.length != 0) {
                    holder.tv_subType.setText(
                        " Per " + subscriptionList.get(
                            position
                        ).subscription_type_name?.trim()
                            ?.toString()
                    )
                    holder.tv_subType.setVisibility(View.VISIBLE)
                } else {
                    holder.tv_subType.setText("")
                    holder.tv_subType.setVisibility(View.GONE)
                }
            } else {
                holder.tv_subType.setText("")
                holder.tv_subType.setVisibility(View.GONE)
            }
            if (subscriptionList.get(position).price != null) {
                if (subscriptionList.get(position).price?.length != 0) {
                    // Symbol and price are joined with nothing between them, so symbol "$" and
                    // price "4.99" give "$4.99".
                    holder.tv_subPrice.setText("" + subscriptionList.get(position).symbol + "" + subscriptionList.get(position).price)
                    holder.tv_subPrice.setVisibility(View.VISIBLE)
                } else {
                    holder.tv_subPrice.setText("")
                    holder.tv_subPrice.setVisibility(View.INVISIBLE)
                }
            } else {
                holder.tv_subPrice.setText("")
                holder.tv_subPrice.setVisibility(View.INVISIBLE)
            }
            if (subscriptionList.get(position).features != null) {
                // isEmpty() != true would also pass for null, but the outer check has already
                // ruled null out.
                if (subscriptionList.get(position).features?.isEmpty() != true) {
                    // Cleared first because append would otherwise add to text left by an earlier
                    // bind of this recycled holder. Each feature gets a leading space, so ["A",
                    // "B"] gives " A B".
                    holder.tv_sub_des.setText("")
                    for (i in 0 until subscriptionList.get(position).features!!.size) {
                        val s = subscriptionList.get(position).features?.get(i)
                        holder.tv_sub_des.append(" $s")
                    }
                    holder.tv_sub_des.setVisibility(View.VISIBLE)
                } else {
                    holder.tv_sub_des.setText("")
                    holder.tv_sub_des.setVisibility(View.INVISIBLE)
                }
            } else {
                holder.tv_sub_des.setText("")
                holder.tv_sub_des.setVisibility(View.INVISIBLE)
            }
        }
        // Runs for every position, so a recycled holder drops a highlight left from its earlier
        // row.
        if (row_index == position) {
            holder.ll_schedule_info_parent.setBackgroundResource(R.drawable.bg_outline)
        } else {
            holder.ll_schedule_info_parent.setBackgroundResource(R.drawable.bg_outline_white)
        }
    }

    /**
     * Empties the list and redraws every row, but row_index keeps its value.
     */
    fun clearAll() {
        subscriptionList.clear()
        notifyDataSetChanged()
    }

    /**
     * Adds each item in order through add, so each one gets its own insert notice.
     */
    fun addAll(moveResults: List<SubscriptionListModel>) {
        for (result in moveResults) {
            if (result != null) {
                add(result)
            }
        }
    }

    fun add(r: SubscriptionListModel) {
        subscriptionList.add(r)
        // Reports the new last index, so the third item added to an empty list is announced at
        // position 2.
        notifyItemInserted(subscriptionList.size - 1)
    }

    val isEmpty: Boolean
        get() = itemCount == 0
    /**
     * Finds the row's views and sizes the card once per holder, so every row gets the same size,
     * worked out from the stored screen width.
     */
    inner class LiveHomeInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ll_schedule_info_parent: RelativeLayout
        var cv_live_schedule: CardView
        var tv_subName: TypefacedTextViewBold
        var tv_subType: TypefacedTextViewSemiBold
        var tv_subPrice: TypefacedTextViewBold
        var tv_sub_des: TypefacedTextViewRegular
        var tv_continue: TypefacedTextViewBold
        var ll_schedule_image_parent: LinearLayout


        init {
            ll_schedule_info_parent =
                itemView.findViewById(R.id.ll_schedule_info_parent) as RelativeLayout
            cv_live_schedule = itemView.findViewById(R.id.cv_live_schedule) as CardView
            tv_subName = itemView.findViewById(R.id.tv_subName) as TypefacedTextViewBold
            tv_subType = itemView.findViewById(R.id.tv_subType) as TypefacedTextViewSemiBold
            tv_subPrice = itemView.findViewById(R.id.tv_subPrice) as TypefacedTextViewBold
            tv_sub_des = itemView.findViewById(R.id.tv_sub_des) as TypefacedTextViewRegular
            tv_continue = itemView.findViewById(R.id.tv_continue) as TypefacedTextViewBold
            ll_schedule_image_parent =
                itemView.findViewById(R.id.ll_schedule_image_parent) as LinearLayout
            val padding = 10
            // The card width is the screen width divided by 2.4, and its height is that width
            // minus 30. A screen width of 1080 gives a card of 450 by 420.
            val width: Int = (SharedPreferenceUtility.getScreenWidth()!! / 2.4).toInt()
            val height1: Int = (width * 3) / 3
            val params1 = FrameLayout.LayoutParams(width, height1 - (padding * 3))
            params1.rightMargin = 15
            params1.leftMargin = 15
            params1.topMargin = 15
            // Integer math gives 10 * 1 / 2 = 5 for the bottom margin.
            params1.bottomMargin = padding * 1 / 2
            // Padding is 10 on the left, top and right, and 0 at the bottom.
            cv_live_schedule!!.setPadding(padding, padding, padding, 0)
            cv_live_schedule!!.setLayoutParams(params1)
            itemView.setOnClickListener(View.OnClickListener {
                // Marking the tapped row and redrawing every row leaves exactly one row with
                // bg_outline (see onBindViewHolder). The tap then goes on with the package, before
                // the redraw makes adapterPosition unknown.
                row_index = adapterPosition
                subscriptionClickListener.onSubscriptionItemClicked(adapterPosition)
                subscriptionButtonClickListener.onSubscriptionButtonItemClicked(adapterPosition)
                notifyDataSetChanged()
            })
        }
    }
}
