package com.drarovel.all_in_one.taxi.holders.delivery;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.models.delivery.ModelSelectedPackage;
import com.drarovel.all_in_one.taxi.models.delivery.events.EventPackageQuantity;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponsePackageList;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One kind of goods in GoodsTypeActivity: a checkbox, a quantity and its unit. Checking posts the
 * package as a ModelSelectedPackage, unchecking posts its id, and a quantity or unit change on a
 * checked row posts an EventPackageQuantity; GoodsTypeActivity keeps the list from these events.
 */
@Layout(R.layout.holder_goods_weight)
public class HolderGoodsWeight {

    @View(R.id.goods_checkbox)
    CheckBox goods_checkbox;

    @View(R.id.goods_quantity)
    EditText goods_quantity;

    @View(R.id.goods_unit)
    Spinner goods_unit;

    Context context;
    ModelResponsePackageList.DataBean.CategoriesBean category;
    List<ModelResponsePackageList.DataBean.UnitBean> units;
    ModelSelectedPackage selectedPackage;

    public HolderGoodsWeight(Context context, ModelResponsePackageList.DataBean.CategoriesBean category,
                             List<ModelResponsePackageList.DataBean.UnitBean> units, ArrayList<ModelSelectedPackage> selectedPackages) {
        this.context = context;
        this.category = category;
        this.units = units;
        if (selectedPackages != null) {
            for (ModelSelectedPackage selected : selectedPackages) {
                if (selected.getId() == category.getId()) {
                    selectedPackage = selected;
                }
            }
        }
    }

    @Click(R.id.goods_checkbox)
    private void onCheckClick() {
        if (goods_checkbox.isChecked()) {
            selectedPackage = new ModelSelectedPackage();
            selectedPackage.setId(category.getId());
            selectedPackage.setName(category.getName());
            selectedPackage.setQuantity(goods_quantity.getText().toString());
            selectedPackage.setQuantityUnit("" + goods_unit.getSelectedItem());
            EventBus.getDefault().post(selectedPackage);
        } else {
            selectedPackage = null;
            EventBus.getDefault().post(Integer.valueOf(category.getId()));
        }
    }

    private void postQuantity() {
        if (goods_checkbox.isChecked()) {
            EventBus.getDefault().post(new EventPackageQuantity(category.getId(),
                    goods_quantity.getText().toString(), "" + goods_unit.getSelectedItem()));
        }
    }

    @Resolve
    private void onResolved() {
        // A recycled row still carries the watcher of the row it showed before; it is removed before
        // the row is filled and this row's one added after.
        if (goods_quantity.getTag() instanceof TextWatcher) {
            goods_quantity.removeTextChangedListener((TextWatcher) goods_quantity.getTag());
        }
        goods_checkbox.setText(category.getName());
        List<String> unitNames = new ArrayList<>();
        for (ModelResponsePackageList.DataBean.UnitBean unit : units) {
            unitNames.add(unit.getName());
        }
        goods_unit.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, unitNames));
        goods_checkbox.setChecked(selectedPackage != null);
        goods_quantity.setText(selectedPackage == null ? "" : selectedPackage.getQuantity());
        if (selectedPackage != null) {
            goods_unit.setSelection(Math.max(0, unitNames.indexOf(selectedPackage.getQuantityUnit())));
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                postQuantity();
            }
        };
        goods_quantity.setTag(watcher);
        goods_quantity.addTextChangedListener(watcher);
        goods_unit.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                postQuantity();
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
            }
        });
    }
}
