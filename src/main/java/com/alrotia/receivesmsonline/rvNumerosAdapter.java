/*
 * Turns a list of cNumeros into RecyclerView rows inflated from interno_numeros, filling each
 * row's text views and image from the item at its position. The adapter holds the caller's own
 * list object, and a click on a row reaches the listener from setOnItemClickListener through
 * MyViewHolder.onClick.
 */
package com.alrotia.receivesmsonline;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.util.List;

public class rvNumerosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller, not copied. After changing it, the caller must notify the adapter so
     * getItemCount and bindView see the new contents.
     */
    private List<cNumeros> ListadoNumeros;

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    rvNumerosAdapter(List<cNumeros> mListadoNumeros){
        ListadoNumeros=mListadoNumeros;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.interno_numeros,parent,false);
        return new MyViewHolder(view,listener);
    }

    /**
     * The cast is sound because onCreateViewHolder builds only MyViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder) holder).bindView(position);
    }

    @Override
    public int getItemCount() {
        return ListadoNumeros.size();
    }

    /**
     * Inner, not static, so bindView and onClick read the adapter's current list and listener
     * fields.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView numero;
        private ImageView image;
        private CardView cardView;
        private TextView pais;
        private TextView cSMS;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            numero=itemView.findViewById(R.id.cnumber);
            image=itemView.findViewById(R.id.imageView2);
            cardView=itemView.findViewById(R.id.carView);
            pais=itemView.findViewById(R.id.country);
            cSMS=itemView.findViewById(R.id.csms);

            itemView.setOnClickListener(this);
        }

        public void bindView(int position){
            cNumeros numeros=ListadoNumeros.get(position);
            numero.setText(numeros.getNumero());

            // Loads through VerNumeros.appContext, not the item view's context. The "v3" signature is part
            // of Glide's cache key; changing it makes previously cached images miss.
            Glide.with(VerNumeros.appContext).load(numeros.getImagen())
                    .signature(new ObjectKey("v3"))
                    .into(image);

            pais.setText(numeros.getPais());
            cSMS.setText(numeros.getcSMS());
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // NO_POSITION appears while the row is being removed or is not yet laid out. Such
                // clicks are dropped rather than indexing the list.
                int position = getAdapterPosition();
                Log.d("TAG", "Element " + position + " clicked.");
                if (position != RecyclerView.NO_POSITION) {
                    listener.OnItemClick(v, position);
                }
            } else Log.e("Error", "Listener null");
        }
    }

    /**
     * May be called after rows exist, because onClick reads this field at click time rather than
     * the constructor argument.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
