# Generates the editor's hand-written bindings and their layouts (run once; output is committed).
import os
J='src/main/java'; L='src/main/res/layout'
os.makedirs(L,exist_ok=True)
W={'ImageView':'android.widget.ImageView','TextView':'android.widget.TextView','SeekBar':'android.widget.SeekBar',
   'AppCompatSeekBar':'androidx.appcompat.widget.AppCompatSeekBar','RecyclerView':'androidx.recyclerview.widget.RecyclerView',
   'LinearLayout':'android.widget.LinearLayout','FrameLayout':'android.widget.FrameLayout','EditText':'android.widget.EditText',
   'ConstraintLayout':'androidx.constraintlayout.widget.ConstraintLayout','RelativeLayout':'android.widget.RelativeLayout',
   'View':'android.view.View','ProgressBar':'android.widget.ProgressBar','Button':'android.widget.Button'}
XML={'ConstraintLayout':'androidx.constraintlayout.widget.ConstraintLayout','AppCompatSeekBar':'androidx.appcompat.widget.AppCompatSeekBar',
     'RecyclerView':'androidx.recyclerview.widget.RecyclerView'}
def xtag(c): return XML.get(c,c)
def view_xml(name,cls,idn,extra='',ind='        ',children=''):
    w='match_parent' if cls in('RecyclerView','SeekBar','AppCompatSeekBar','LinearLayout','FrameLayout','ConstraintLayout','RelativeLayout','EditText') else 'wrap_content'
    h='wrap_content'
    attrs=f'{ind}    android:id="@+id/{idn}"\n{ind}    android:layout_width="{w}"\n{ind}    android:layout_height="{h}"'
    if cls=='ImageView': attrs+=f'\n{ind}    android:layout_width="40dp"'.replace('wrap','') if False else ''
    if cls in('ImageView',): attrs=attrs.replace('android:layout_width="wrap_content"','android:layout_width="40dp"').replace('android:layout_height="wrap_content"','android:layout_height="40dp"')+f'\n{ind}    android:padding="8dp"\n{ind}    android:contentDescription="@string/editor_{name}"\n{ind}    android:background="@drawable/editor_button_bg"'
    if cls in('TextView','Button'): attrs+=f'\n{ind}    android:text="@string/editor_{name}"\n{ind}    android:padding="8dp"\n{ind}    android:textColor="#FF1A1A1A"'
    if cls=='EditText': attrs+=f'\n{ind}    android:hint="@string/editor_{name}"\n{ind}    android:inputType="text"'
    if cls=='RecyclerView': attrs=attrs.replace('android:layout_height="wrap_content"','android:layout_height="64dp"')
    if cls in('SeekBar','AppCompatSeekBar'): attrs+=f'\n{ind}    android:max="100"'
    if extra: attrs+='\n'+extra
    if not children and cls in('LinearLayout','ConstraintLayout') and name[0].islower():
        strings.add(name)
        children=f'{ind}    <TextView\n{ind}        android:layout_width="wrap_content"\n{ind}        android:layout_height="wrap_content"\n{ind}        android:padding="12dp"\n{ind}        android:text="@string/editor_{name}" />\n'
    if children: return f'{ind}<{xtag(cls)}\n{attrs}>\n{children}{ind}</{xtag(cls)}>\n'
    return f'{ind}<{xtag(cls)}\n{attrs} />\n'
strings=set()
def binding(pkg,cls,rootcls,fields,doc,layoutname=None,extra_members=''):
    """fields: list of (kotlin name, view class, id)."""
    imports=sorted({W[c] for _,c,_ in fields}|{W[rootcls],'android.view.View'})
    lines=[f'package {pkg}','']+[f'import {i}' for i in imports]+['import com.obvovex.create.design.logo.maker.R']
    if layoutname: lines+=['import android.view.LayoutInflater','import android.view.ViewGroup']
    lines+=['',f'/**\n * {doc}\n */',f'class {cls}(val root: {rootcls}) {{']
    for n,c,i in fields:
        lines.append(f'    val {n}: {c} = root.requireViewById(R.id.{i})')
    lines.append(extra_members.rstrip('\n')) if extra_members else None
    lines+=['','    companion object {','        @JvmStatic',f'        fun bind(root: View): {cls} = {cls}(root as {rootcls})']
    if layoutname:
        lines+=['','        @JvmStatic',f'        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null): {cls} =',
                f'            bind(inflater.inflate(R.layout.{layoutname}, parent, false))']
    lines+=['    }','}','']
    d=os.path.join(J,*pkg.split('.')); os.makedirs(d,exist_ok=True)
    open(os.path.join(d,cls+'.kt'),'w').write('\n'.join(l for l in lines if l is not None))
    for n,c,i in fields:
        if c in('ImageView','TextView','Button','EditText'): strings.add(n)
def panel_xml(rootcls,idn,fields,ind='        ',vis='gone',orient='vertical'):
    ch=''.join(view_xml(n,c,i,ind=ind+'    ') for n,c,i in fields)
    inner=f'{ind}    <LinearLayout\n{ind}        android:layout_width="match_parent"\n{ind}        android:layout_height="wrap_content"\n{ind}        android:orientation="{orient}">\n'+ch.replace('\n'+ind+'    ','\n'+ind+'        ').replace(ind+'    <',ind+'        <',1)
    # simple: children directly inside a vertical LinearLayout wrapper
    ch2=''.join(view_xml(n,c,i,ind=ind+'        ') for n,c,i in fields)
    wrap=f'{ind}    <LinearLayout\n{ind}        android:layout_width="match_parent"\n{ind}        android:layout_height="wrap_content"\n{ind}        android:orientation="{orient}">\n{ch2}{ind}    </LinearLayout>\n'
    attrs=f'{ind}    android:id="@+id/{idn}"\n{ind}    android:layout_width="match_parent"\n{ind}    android:layout_height="wrap_content"\n{ind}    android:background="#FFF5F5F5"\n{ind}    android:visibility="{vis}"'
    return f'{ind}<{xtag(rootcls)}\n{attrs}>\n{wrap}{ind}</{xtag(rootcls)}>\n'

IV,TV,SB,RV,LL,FL,CL='ImageView','TextView','SeekBar','RecyclerView','LinearLayout','FrameLayout','ConstraintLayout'
textControls=[(n,IV,n) for n in ['alignLeftButton','alignCenterButton','alignRightButton','boldButton','boldSelectedButton','italicButton','italicSelectedButton','underlineButton','upperCaseButton','lowerCaseButton','strikeButton','flipHorizontalButton','flipVerticalButton','sizePlusButton','sizeMinusButton','textUpButton','textDownButton','textLeftButton','textRightButton','textDeleteButton','textDuplicateButton','textEditButton','doneButton']]
textControls+=[('percentLabel',TV,'percentLabel'),('rotationText',TV,'rotationText'),('rotationXText',TV,'rotationXText'),('rotationYText',TV,'rotationYText'),('alphaText',TV,'alphaText'),('lineSpacingText',TV,'lineSpacingText'),('opacityText',TV,'opacityText')]
textControls+=[(n,SB,n) for n in ['textSizeBar','textOpacitySeekBar','letterSpacingSeekBar','lineSpacingSeekBar','curveSeekBar','rotationSeekBar','shadowSeekBar','shadowXSeekBar','shadowYSeekBar']]
textControls+=[(n,RV,n) for n in ['fontsRecycler','colorsRecycler','gradientsRecycler']]
binding('databinding','TextControlsBinding',LL,textControls,
 'Views of the text controls panel (alignment, style, flips, sliders, fonts, colours, gradients). The same panel is\n * LogoEditorBindings to the text style and slider listeners; strikeThroughButton is strikeButton.',
 extra_members='\n    val strikeThroughButton: ImageView get() = strikeButton\n')
colorPicker=[('applyButton',TV,'colorApplyButton'),('cancelButton',TV,'colorCancelButton'),('colorPreview','View','colorPreview')]+[(n,'AppCompatSeekBar',n) for n in ['hueSeekBar','redSeekBar','greenSeekBar','blueSeekBar','alphaSeekBar']]+[('colorsRecycler',RV,'pickerColorsRecycler'),('gradientsRecycler',RV,'pickerGradientsRecycler')]
binding('databinding','ColorPickerBinding','RelativeLayout',colorPicker,'Views of the shape colour picker: hue and RGBA sliders, colour and gradient lists.')
fill=[('galleryOption',CL,'fillGalleryOption'),('colorOption',CL,'fillColorOption'),('closeButton',IV,'fillCloseButton'),('cameraOption',CL,'fillCameraOption')]
binding('fill','FillPanelBinding',CL,fill,'Views of the fill panel: background from the gallery, the camera or a colour.',
 extra_members='\n    /** The panel itself, as the bottom sheet of the background choices. */\n    val layout: View get() = root\n')
shapes=[(n,IV,n) for n in ['closeButton','printButton','filterButton','rectangleButton','circleButton','triangleButton','starButton','heartButton','hexagonButton']]
shapes=[(n,IV,'shapes_'+n) for n,_,_ in shapes]
binding('shapes','ShapesPanelBinding',CL,shapes,'Views of the basic shapes panel.')
styles=[(n,IV,'styles_'+n) for n in ['closeButton','plainStyleButton','shadowStyleButton','outlineStyleButton','glowStyleButton','neonStyleButton','embossStyleButton','retroStyleButton']]
binding('styles','TextStylesPanelBinding',CL,styles,'Views of the text effects panel (plain, shadow, outline, glow, neon, emboss, retro).')
bg=[('galleryOption',LL,'bgGalleryOption'),('photosOption',LL,'bgPhotosOption'),('closeButton',IV,'bgCloseButton'),('resetButton',IV,'bgResetButton'),('backgroundsRecycler',RV,'backgroundsRecycler')]
binding('background','BackgroundPanelBinding',CL,bg,'Views of the background panel: gallery, photos and the list of backgrounds.',
 extra_members='\n    val panel: View get() = root\n    val layout: View get() = root\n')

# ---- text panel (ze) : hand-written constructor order (root, textInput, addTextLayout, fontsButton)
textPanel=[('textPanelHeader',LL,'textPanelHeader'),('textInput','EditText','textPanelInput'),('textPanelTools',LL,'textPanelTools'),
           ('cancelButton',TV,'textPanelCancel'),('textPanelContent',CL,'textPanelContent'),('addTextLayout',LL,'textPanelAddText'),
           ('fontsButton',IV,'textPanelFonts'),('doneButton',TV,'textPanelDone')]
for n,c,i in textPanel:
    if c in(TV,IV,'EditText'): strings.add(n)
open(os.path.join(J,'databinding','TextPanelBinding.kt'),'w').write('''package databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvovex.create.design.logo.maker.R

/**
 * Views of the add/edit text panel: the text field, add-text row, fonts button and its done and
 * cancel labels. The editor also reaches it as its text dialog (layout, editText, inputField).
 */
class TextPanelBinding(
    val root: ConstraintLayout,
    val textInput: EditText,
    val addTextLayout: LinearLayout,
    val fontsButton: ImageView
) {
    val layout: View get() = root
    val editText: EditText get() = textInput
    val inputField: EditText get() = textInput
    val doneButton: TextView = root.requireViewById(R.id.textPanelDone)
    val cancelButton: TextView = root.requireViewById(R.id.textPanelCancel)
}
''')
open(os.path.join(J,'databinding','PanelBinding.kt'),'w').write('''package databinding

import android.view.View

/** One panel of the editor screen: its root view, shown or hidden as a whole. */
class PanelBinding(val root: View) {
    val layout: View get() = root

    var visibility: Int
        get() = root.visibility
        set(value) {
            root.visibility = value
        }
}
''')
sticker=[(n,IV,n) for n in ['stickerUpButton','stickerDownButton','stickerLeftButton','stickerRightButton','stickerDeleteButton','stickerDuplicateButton','stickerFlipHButton','stickerFlipVButton','stickerColorButton','stickerDoneButton']]
for n,_,_ in sticker: strings.add(n)
top=[(n,IV,n) for n in ['backButton','undoButton','redoButton','layersButton','importButton']]+[('saveButton',TV,'saveButton')]
tools=[(n,IV,n) for n in ['addTextButton','shapesButton','logoButton','stickersButton','backgroundsButton','colorButton','effectsButton','fitButton','moreButton']]
for n,c,i in top+tools:
    strings.add(n)
def row(fields,idn,vis='visible',ind='        '):
    ch=''.join(view_xml(n,c,i,ind=ind+'        ') for n,c,i in fields)
    return (f'{ind}<HorizontalScrollView\n{ind}    android:layout_width="match_parent"\n{ind}    android:layout_height="wrap_content">\n'
            f'{ind}    <LinearLayout\n{ind}        android:id="@+id/{idn}"\n{ind}        android:layout_width="wrap_content"\n{ind}        android:layout_height="wrap_content"\n{ind}        android:orientation="horizontal"\n{ind}        android:visibility="{vis}">\n{ch}{ind}    </LinearLayout>\n{ind}</HorizontalScrollView>\n')
def scrollpanel(rootcls,idn,fields,ind='        '):
    return panel_xml(rootcls,idn,fields,ind=ind)
canvas='''        <FrameLayout
            android:id="@+id/canvasContainer"
            android:layout_width="match_parent"
            android:layout_height="0dp"
            android:layout_weight="1"
            android:background="#FFEAEAEA">
            <FrameLayout
                android:id="@+id/backgroundView"
                android:layout_width="match_parent"
                android:layout_height="match_parent"
                android:background="#FFEAEAEA" />
            <FrameLayout
                android:id="@+id/mainEditingView"
                android:layout_width="match_parent"
                android:layout_height="match_parent"
                android:clipChildren="true" />
            <FrameLayout
                android:id="@+id/progressLayout"
                android:layout_width="match_parent"
                android:layout_height="match_parent"
                android:visibility="gone">
                <ProgressBar
                    android:layout_width="wrap_content"
                    android:layout_height="wrap_content"
                    android:layout_gravity="center" />
            </FrameLayout>
            <FrameLayout
                android:id="@+id/loadingView"
                android:layout_width="match_parent"
                android:layout_height="match_parent"
                android:visibility="gone">
                <ProgressBar
                    android:layout_width="wrap_content"
                    android:layout_height="wrap_content"
                    android:layout_gravity="center" />
            </FrameLayout>
        </FrameLayout>
'''
layers='''        <FrameLayout
            android:id="@+id/LayersMainLayout"
            android:layout_width="match_parent"
            android:layout_height="wrap_content"
            android:background="#FFFFFFFF"
            android:visibility="gone">
            <androidx.recyclerview.widget.RecyclerView
                android:id="@+id/layersRecycler"
                android:layout_width="match_parent"
                android:layout_height="180dp" />
        </FrameLayout>
'''
def recycler(idn,vis='gone'):
    return f'''        <androidx.recyclerview.widget.RecyclerView
            android:id="@+id/{idn}"
            android:layout_width="match_parent"
            android:layout_height="72dp"
            android:visibility="{vis}" />
'''
def strip_ids(x): return x
def sub(fields): return fields
textPanelXml=panel_xml(CL,'textPanel',textPanel)
xml='''<?xml version="1.0" encoding="utf-8"?>
<!-- The logo editor: top bar, canvas, layers list, tool panels and the bottom tool row. -->
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"
    android:id="@+id/editorRoot"
    android:layout_width="match_parent"
    android:layout_height="match_parent"
    android:background="#FFFFFFFF"
    android:orientation="vertical">
'''+row(top,'mainToolbar')+row([('editDoneButton',IV,'editDoneButton')],'editToolbar','gone')+canvas+layers+recycler('templatesRecycler')+recycler('stickersRecycler')
strings.add('editDoneButton')
xml+=textPanelXml+panel_xml(LL,'textControls',textControls)+panel_xml('RelativeLayout','colorPicker',colorPicker)+panel_xml(CL,'fillPanel',fill)
xml+=panel_xml(CL,'shapesPanel',shapes)+panel_xml(CL,'textStylesPanel',styles)+panel_xml(CL,'backgroundPanel',bg)+panel_xml(CL,'stickerPanel',sticker)
xml+=row(tools,'toolsPanel')+'''        <FrameLayout
            android:id="@+id/adView"
            android:layout_width="match_parent"
            android:layout_height="wrap_content"
            android:minHeight="50dp" />
</LinearLayout>
'''
# fix indentation of top level (children were written with 8 spaces; fine for XML)
open(os.path.join(L,'activity_logo_creation.xml'),'w').write(xml)

main_fields=[('editorRoot','LinearLayout','editorRoot')]+[(n,c,i) for n,c,i in top]+[('mainToolbar',LL,'mainToolbar'),('editToolbar',LL,'editToolbar'),('editDoneButton',IV,'editDoneButton'),
  ('canvasContainer',FL,'canvasContainer'),('backgroundView',FL,'backgroundView'),('mainEditingView',FL,'mainEditingView'),('progressLayout',FL,'progressLayout'),('loadingView',FL,'loadingView'),
  ('LayersMainLayout',FL,'LayersMainLayout'),('layersRecycler',RV,'layersRecycler'),('templatesRecycler',RV,'templatesRecycler'),('stickersRecycler',RV,'stickersRecycler'),
  ('toolsPanel',LL,'toolsPanel'),('adView',FL,'adView')]+tools
panels=[('textPanel','textPanel'),('textControls','textControls'),('colorPicker','colorPicker'),('fillPanel','fillPanel'),('shapesPanel','shapesPanel'),
        ('textStylesPanel','textStylesPanel'),('backgroundPanel','backgroundPanel'),('stickerPanel','stickerPanel')]
aliases=[  # other names under which the editor's callers reach the same views
 ('layers','FrameLayout','mainEditingView','the canvas'),('logoContainer','FrameLayout','mainEditingView','the canvas'),
 ('adContainer','FrameLayout','adView','the banner slot'),
 ('mainMenu','View','toolsPanel','the bottom tool row'),('mainOptionsLayout','View','toolsPanel',None),('mainPanel','View','toolsPanel',None),
 ('menuPanel','View','toolsPanel',None),('defaultOptionsLayout','View','toolsPanel',None),('defaultToolsList','View','toolsPanel',None),('defaultActionsView','View','toolsPanel',None),
 ('editOptionsLayout','View','stickerPanel.root','the sticker controls'),('editPanel','View','stickerPanel.root',None),('stickerBar','View','stickerPanel.root',None),
 ('textOptionsLayout','View','textControls.root','the text controls'),('textActionsView','View','textControls.root',None),('textToolsList','View','textControls.root',None),
 ('textBar','View','textControls.root',None),('editorOptionsPanel','View','textControls.root',None),
 ('layerOptionsLayout','View','editToolbar','the sticker edit bar'),('controlsBar','View','editToolbar',None),
 ('styleBar','View','textStylesPanel.root','the text effects panel'),
 ('colorPanel','View','colorPicker.root','the colour picker'),('backgroundsPanel','View','backgroundPanel.root','the background panel'),
]
panel_aliases=[('textDialog','textPanel'),('defaultToolsPanel',None),('textToolsPanel','textControls'),('secondaryToolsPanel','stickerPanel'),
               ('extraToolsPanel','shapesPanel'),('imagePanel','fillPanel'),('shapePanel','shapesPanel')]
imports=sorted({W[c] for _,c,_ in main_fields}|{'android.view.View','android.view.LayoutInflater','android.view.ViewGroup'})
k=['package databinding','']+[f'import {i}' for i in imports]+['import com.obvovex.create.design.logo.maker.R','',
 '/**\n * Views of the logo editor screen (layout activity_logo_creation). Its panels are PanelBindings; the editor\'s\n * listeners reach several views under more than one name (see the aliases below).\n */',
 'class ActivityLogoCreationBinding(val root: LinearLayout) {']
for n,c,i in main_fields:
    if n=='editorRoot': k.append('    val editorRoot: LinearLayout get() = root'); continue
    k.append(f'    val {n}: {c} = root.requireViewById(R.id.{i})')
for n,i in panels:
    k.append(f'    val {n}: PanelBinding = PanelBinding(root.requireViewById(R.id.{i}))')
k.append('')
last=None
for n,c,t,doc in aliases:
    if doc: k.append(f'    // {doc}')
    k.append(f'    val {n}: {c} get() = {t}')
for n,t in panel_aliases:
    k.append(f'    val {n}: PanelBinding get() = {t if t else "PanelBinding(toolsPanel)"}')
k+=['','    companion object {','        @JvmStatic','        fun inflate(inflater: LayoutInflater): ActivityLogoCreationBinding = inflate(inflater, null, false)','',
    '        @JvmStatic','        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ActivityLogoCreationBinding =',
    '            ActivityLogoCreationBinding(inflater.inflate(R.layout.activity_logo_creation, parent, attach) as LinearLayout)','    }','}','']
open(os.path.join(J,'databinding','ActivityLogoCreationBinding.kt'),'w').write('\n'.join(k))

def dialog(name,fields,doc,title):
    ch=''.join(view_xml(n,c,i,ind='    ') for n,c,i in fields)
    x=f'''<?xml version="1.0" encoding="utf-8"?>
<!-- {doc} -->
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"
    android:layout_width="match_parent"
    android:layout_height="wrap_content"
    android:background="@drawable/editor_dialog_bg"
    android:orientation="vertical"
    android:padding="16dp">
    <TextView
        android:layout_width="wrap_content"
        android:layout_height="wrap_content"
        android:text="@string/{title}"
        android:textColor="#FF1A1A1A"
        android:textSize="18sp" />
{ch}</LinearLayout>
'''
    open(os.path.join(L,name+'.xml'),'w').write(x)
    for n,c,i in fields:
        if c in(TV,IV,'Button'): strings.add(n)
    strings.add(title)
def opt(n,idn):  # a clickable option row (ConstraintLayout) with a label
    return (n,CL,idn)
dialog('editor_unlock_dialog',[('unlockRewarded',CL,'unlockRewardedLayout'),('unlockWatch',CL,'unlockWatchLayout'),('unlockSubscribe',CL,'unlockSubscribeLayout')],
       'Unlock dialog for a paid font, colour or gradient: watch an ad or go Pro.','editor_unlock_title')
dialog('editor_tutorial',[('tutorialClose',IV,'tutorialClose'),('tutorialGotIt',TV,'tutorialGotIt')],'Editor help overlay.','editor_tutorial_title')
dialog('editor_rate_dialog',[('rateClose',IV,'rateClose'),('rateNowButton','Button','rateNowButton')],'Rate-us dialog of the editor.','editor_rate_title')
dialog('editor_exit_dialog',[('exitAdContainer',FL,'exitAdContainer'),('exitNoButton',TV,'exitNoButton'),('exitYesButton',TV,'exitYesButton')],'Leaving the editor: discard or save the draft.','editor_exit_title')
# option rows need a label: add a TextView child
import re
for name in ['editor_unlock_dialog']:
    p=os.path.join(L,name+'.xml'); s=open(p).read()
    def addlabel(m):
        idn=m.group(1)
        return m.group(0).replace(' />','>\n        <TextView\n            android:layout_width="wrap_content"\n            android:layout_height="wrap_content"\n            android:padding="12dp"\n            android:text="@string/editor_%s" />\n    </androidx.constraintlayout.widget.ConstraintLayout>'%idn)
    s=re.sub(r'<androidx.constraintlayout.widget.ConstraintLayout\n    android:id="@\+id/(\w+)"[^/]*? />',addlabel,s)
    open(p,'w').write(s)
    for i in ['unlockRewardedLayout','unlockWatchLayout','unlockSubscribeLayout']: strings.add(i)
for n in list(strings): pass

import re
def label(n):
    n=re.sub(r'(Button|Layout|Option)$',lambda m:'' if m.group(1)=='Button' else ' '+m.group(1).lower(),n)
    w=re.sub(r'([a-z])([A-Z])',r'\1 \2',n).lower().strip()
    return w[:1].upper()+w[1:]
os.makedirs('src/main/res/values',exist_ok=True)
out=['<?xml version="1.0" encoding="utf-8"?>','<!-- Labels of the logo editor\'s buttons, panels and dialogs. -->','<resources>']
for n in sorted(strings):
    key=n if n.startswith('editor_') else 'editor_'+n
    out.append(f'    <string name="{key}">{label(n.replace("editor_",""))}</string>')
out.append('</resources>')
open('src/main/res/values/strings_editor_labels.xml','w').write('\n'.join(out)+'\n')
OVR={'editor_exit_title':'Leave the editor?','editor_rate_title':'Enjoying the logo maker?','editor_tutorial_title':'Tap a tool below to start; drag, pinch and rotate items on the canvas.',
     'editor_unlock_title':'Unlock this item','editor_exitNoButton':'Discard','editor_exitYesButton':'Save Draft','editor_unlockRewardedLayout':'Close',
     'editor_unlockWatchLayout':'Watch an ad to unlock','editor_unlockSubscribeLayout':'Go Pro','editor_tutorialGotIt':'Got it','editor_rateNowButton':'Rate now',
     'editor_textInput':'Enter your text','editor_percentLabel':'0%','editor_saveButton':'Save','editor_fitButton':'Fit','editor_importButton':'Import'}
p='src/main/res/values/strings_editor_labels.xml'; s=open(p).read()
for k,v in OVR.items():
    s=re.sub(r'(<string name="%s">)[^<]*(</string>)'%k, lambda m:m.group(1)+v.replace("'","\\\\'")+m.group(2), s)
open(p,'w').write(s)
