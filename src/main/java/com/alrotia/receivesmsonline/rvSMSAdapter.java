/*
 * Shows a list of cListadoSMS as RecyclerView rows from interno_sms, each with the message text
 * and the getFecha value. VerSMS clears and refills the same list object it passed in and then
 * calls notifyDataSetChanged. Row clicks reach its listener through MyViewHolder.onClick.
 */
package com.alrotia.receivesmsonline;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class rvSMSAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Same object as the list in VerSMS, so its clear and add calls change what getItemCount and
     * bindView return.
     */
    private List<cListadoSMS> ListadoSMS;

    private OnItemClickListener listener;


    rvSMSAdapter(List<cListadoSMS> mListadoSMS){ ListadoSMS=mListadoSMS; }


    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private  TextView txtMSG;
        private TextView fSMS;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            txtMSG =itemView.findViewById(R.id.csms);
            fSMS=itemView.findViewById(R.id.fecha);

            itemView.setOnClickListener(this);
        }

        public void bindView(int position){

            cListadoSMS listadoSMS = ListadoSMS.get(position);

            txtMSG.setText(listadoSMS.getTxtSMS());
            fSMS.setText(listadoSMS.getFecha());
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // A click during removal or before layout gives NO_POSITION and is ignored, so
                // VerSMS never calls get with -1.
                int position = getAdapterPosition();
                Log.d("TAG", "Element " + position + " clicked.");
                if (position != RecyclerView.NO_POSITION) {
                    listener.OnItemClick(v, position);
                }
            } else Log.e("Error", "Listener null");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.interno_sms,parent,false);
       return new rvSMSAdapter.MyViewHolder(view,listener);
    }

    /**
     * Only MyViewHolder is ever created, so the cast cannot fail.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder) holder).bindView(position);
    }

    @Override
    public int getItemCount() {
        return ListadoSMS.size();
    }

    /**
     * onClick reads this field on each click, so setting it after setAdapter or after rows are
     * bound still takes effect.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
